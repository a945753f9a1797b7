package com.lanvonex.ssomanager

import android.content.Context
import androidx.appcompat.app.e_2

class SsoHost @JvmOverloads constructor(val context: Context, var activity: e_2? = null)
