/*
 * Holds one package entry for PackageAdapterV2: a name shown as the row title, content text, and a
 * flag that selects register or cancel styling for the button.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data.data_fake;

public class PackageV2Fake {
    private String namePackage;
    private String contentPackage;
    /**
     * Read through isRegister(); true shows the register label, false the cancel-payment label.
     */
    private boolean isRegister;

    public PackageV2Fake(String namePackage, String contentPackage, boolean isRegister) {
        this.namePackage = namePackage;
        this.contentPackage = contentPackage;
        this.isRegister = isRegister;
    }

    public String getNamePackage() {
        return namePackage;
    }

    public void setNamePackage(String namePackage) {
        this.namePackage = namePackage;
    }

    public String getContentPackage() {
        return contentPackage;
    }

    public void setContentPackage(String contentPackage) {
        this.contentPackage = contentPackage;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }
}
