package com.lanvonex.core.util

import org.joda.time.b_2
import org.joda.time.z.h_2

fun Long.millisBetween(other: Long): Long = h_2.f(other, this)

/**
 * isAfter and isBefore are strict, so equal times give false for both.
 */
infix fun Long.isAfter(epochMillis: Long): Boolean =
    this@isAfter > epochMillis

fun Long.isInFuture(): Boolean =
    this@isInFuture > System.currentTimeMillis()

infix fun Long.isBefore(epochMillis: Long): Boolean =
    this@isBefore < epochMillis

fun Long.isInPast(): Boolean =
    this@isInPast < System.currentTimeMillis()

/**
 * Exact millisecond equality with the current clock, so this is rarely true.
 */
fun Long.isNow(): Boolean =
    this@isNow == System.currentTimeMillis()

fun Long.isSameDay(): Boolean =
    b_2().t0() == b_2(this@isSameDay).t0()

fun Long.isBeforeToday(): Boolean =
    b_2().r0().p(b_2(this).r0())

fun Long.isBeforeTomorrow(): Boolean =
    b_2().m0(1).r0().p(b_2(this).r0())

fun Long.isBeforeNextWeek(): Boolean =
    b_2().h0(1).r0().p(b_2(this).r0())

/**
 * Example: addMinutes(2) adds 120000 ms; negative minutes subtract.
 */
fun Long.addMinutes(minutes: Long): Long =
    this@addMinutes + 60 * 1000L * minutes

fun Long.plusOneMinute(): Long =
    this@plusOneMinute.addMinutes(1)

/**
 * True once more than one minute has passed since this time.
 */
fun Long.isPastAfterMinute(): Boolean =
    this@isPastAfterMinute.plusOneMinute().isInPast()
