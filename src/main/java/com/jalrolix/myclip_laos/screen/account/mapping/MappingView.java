/*
 * View contract for the phone mapping screen, tied to MappingPresenter.
 */
package com.jalrolix.myclip_laos.screen.account.mapping;

import com.jalrolix.myclip_laos.base.BaseView;

public interface MappingView extends BaseView<MappingPresenter> {
}
