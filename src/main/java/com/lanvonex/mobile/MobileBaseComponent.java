package com.lanvonex.mobile;

import app.base.BaseActivity;

/**
 * Abstract subclass of BaseActivity that declares no members of its own.
 */
public abstract class MobileBaseComponent extends BaseActivity {
}
