/*
 * Presenter contract for the terms screen; it adds no methods to BasePresenter.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.term_and_policy;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface TermAndPolicyPresenter extends BasePresenter {
}
