/*
 * Terms screen presenter that only passes its view to BasePresenterImpl and adds no behaviour of
 * its own.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.term_and_policy;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class TermAndPolicyPresenterImpl extends BasePresenterImpl<TermAndPolicyView>
                    implements TermAndPolicyPresenter{
    public TermAndPolicyPresenterImpl(TermAndPolicyView view) {
        super(view);
    }
}
