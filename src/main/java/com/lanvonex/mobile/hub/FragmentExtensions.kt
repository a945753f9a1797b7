package com.lanvonex.mobile.hub

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** Adds a child fragment into the given container of this fragment under the given tag. */
fun Fragment.addFragment(@IdRes containerId: Int, fragment: Fragment, tag: String) {
    childFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
}
