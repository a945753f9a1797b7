package com.lanvonex.android.iab.crossgrading

/** A failed cross-grading (subscription upgrade/downgrade) purchase, with the purchase error code (9005 general, 9006 item unavailable, 9007 already owned, 9009 service unavailable, 9010 user canceled). */
class CrossGradingException(val errorCode: Int, message: String? = null) : Exception(message ?: "Cross-grading failed with error code $errorCode")
