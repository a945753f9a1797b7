/*
 * Holds a Context and a mutable, optional activity, given to providers as androidConfig.
 */
package com.lanvonex.ssomanager

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class SsoHost @JvmOverloads constructor(val context: Context, var activity: AppCompatActivity? = null)
