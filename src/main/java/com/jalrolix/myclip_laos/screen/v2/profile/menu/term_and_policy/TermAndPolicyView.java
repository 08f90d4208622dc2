/*
 * View contract for the terms screen, typed to its presenter.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.term_and_policy;

import com.jalrolix.myclip_laos.base.BaseView;

public interface TermAndPolicyView extends BaseView<TermAndPolicyPresenter> {
}
