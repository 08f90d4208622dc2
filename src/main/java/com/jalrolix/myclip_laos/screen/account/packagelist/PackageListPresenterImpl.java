/*
 * Loads the package list from the service into one list backing a single adapter, and registers or
 * unregisters packages, reloading the list after each success. Every request first checks the
 * network and reports onNoConnection when there is none. Calls are asynchronous through enqueue,
 * and their callbacks update the view. The confirm-SMS flag returned with the list is saved in
 * preferences. A registration error can carry a confirm-SMS reply, which opens a confirmation
 * dialog, or can require account mapping, which starts MappingActivity with request code 111 so
 * the fragment reloads when it returns.
 */
package com.jalrolix.myclip_laos.screen.account.packagelist;

import android.content.Intent;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.BaseCallbackListPackage;
import com.jalrolix.myclip_laos.network.callback.BaseCallbackRegPackage;
import com.jalrolix.myclip_laos.network.dto.ConfirmSms;
import com.jalrolix.myclip_laos.network.dto.Package;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.screen.account.mapping.MappingActivity;
import com.jalrolix.myclip_laos.screen.account.packagelist.adapter.PackageAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageListPresenterImpl extends BasePresenterImpl<PackageListView> implements PackageListPresenter {
    /**
     * One list reused across loads; it is cleared and refilled on each load, and the adapter is
     * built on this same list.
     */
    private List<Package> mPackages;
    /**
     * Built lazily on the first successful load and reused afterwards; getListAdapter returns null
     * until then.
     */
    private PackageAdapter mPackageAdapter;

    public PackageListPresenterImpl(PackageListView view) {
        super(view);
        mPackages = new ArrayList<>();
    }

    @Override
    public void getData() {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onNoConnection();
            return;
        }
        mView.showProgress();
        // Every request sends the saved authorization header and the current language.
        String authorization = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getPackageList(authorization, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new BaseCallbackListPackage<List<Package>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                mView.onRequestError(errorCode, errorMsg);
                getViewContext().hideProgress();
            }

            @Override
            public void onResponse(List<Package> response,String confirmSms) {
                getViewContext().hideProgress();
                // A null body keeps the list already shown and only shows a toast, while an empty
                // list replaces it.
                if (response == null) {
                    Toast.makeText(getViewContext(), R.string.no_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                mPackages.clear();
                mPackages.addAll(response);
                if (mPackageAdapter == null) {
                    // The adapter gets this presenter along with the context and the list.
                    mPackageAdapter = new PackageAdapter(getViewContext(), mPackages, PackageListPresenterImpl.this);
                }
                mPackageAdapter.refreshList(mPackages);
                mPackageAdapter.notifyDataSetChanged();
                mView.loadListPackage(mPackageAdapter);
                Logger.e("devuser","listpackage confirmsms===="+confirmSms);
                // Stores the confirm-SMS value sent with this response, replacing whatever was
                // saved before.
                PrefManager.setIsConfirmSms(getViewContext(),confirmSms);
            }
        });
    }

    @Override
    public PackageAdapter getListAdapter() {
        return mPackageAdapter;
    }


    @Override
    public void unregisterPackage(Package item) {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onNoConnection();
            ((HomeBoxActivity) getViewContext()).showSnackbarNoNetWork(true);
            return;
        }
        getViewContext().showProgress();
        String authorization = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().unregisterPackage(authorization, LanguageUltil.getCurrentLanguage(getViewContext()), item.getId()).enqueue(new BaseCallback<Object>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                mView.onRequestError(errorCode, errorMsg);
                getViewContext().hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                // getData only enqueues the reload, so the hideProgress after it runs at once; the
                // reload's own callback hides progress again when it returns.
                getViewContext().showProgress();
                getData();
                getViewContext().hideProgress();
            }

            @Override
            protected void onMessage(String message) {
                super.onMessage(message);
                // Server messages are shown as a toast as well as by the base handling.
                Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void registerPackage(final String packageId) {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onNoConnection();
            ((HomeBoxActivity) getViewContext()).showSnackbarNoNetWork(true);
            return;
        }
        // The purchase event is logged when the request is sent, before its outcome is known.
        FirebaseUtils.logEventInAppPurchase(getViewContext(),packageId);
        getViewContext().showProgress();
        String authorization = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().registerPackage(authorization, LanguageUltil.getCurrentLanguage(getViewContext()), packageId, null).enqueue(new BaseCallbackRegPackage<ConfirmSms>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                getViewContext().hideProgress();
                mView.onRequestError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(ConfirmSms response) {
                getViewContext().hideProgress();
                // Reloads the list so the new package state shows, then logs the registration with
                // its packageId.
                getData();
                LogNomalParameters logNomalParameters = new LogNomalParameters();
                logNomalParameters.setPackageId(packageId);
                LoggingUtils.packageRegisterAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
            }

            @Override
            protected void onMessage(String message) {
                super.onMessage(message);
                Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ConfirmSms response,String errorCode, String errorMsg) {
                Logger.e("devuser","Detailprresenterimpl 111111========");
                getViewContext().hideProgress();
                if(response!=null && response.getIsConfirmSms()!=null && "1".equalsIgnoreCase(response.getIsConfirmSms())
                        && response.getNumber()!=null && response.getContent()!=null){
                    DialogUtils.showConfirmAlert(getViewContext(),errorMsg,response.getNumber(),response.getContent());
                }else{

                    mView.onRequestError(errorCode, errorMsg);
                }
            }
            @Override
            protected void showMappingAccount() {
                getViewContext().hideProgress();
                Intent intent = new Intent(getViewContext(), MappingActivity.class);
                ((HomeBoxActivity)getViewContext()).startActivityForResult(intent, 111);
            }
        });
    }
}
