/*
 * Abstract base activity for detail screens, typed by its presenter; adds no members.
 */
package com.jalrolix.myclip_laos.screen.common;

import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.BasePresenter;

public abstract class CommonDetailActivity<T extends BasePresenter> extends BaseActivity<T> {



}
