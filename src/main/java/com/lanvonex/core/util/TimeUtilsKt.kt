/*
 * Epoch-millisecond helpers that compare instants with each other and with the current system
 * clock, and that check calendar days in the default time zone using Joda-Time.
 */
package com.lanvonex.core.util

import org.joda.time.DateTime
import org.joda.time.field.FieldUtils

/**
 * FieldUtils.safeSubtract throws ArithmeticException when end - start overflows a Long, instead of
 * wrapping.
 */
fun millisBetween(start: Long, end: Long): Long = FieldUtils.safeSubtract(end, start)

infix fun Long.isAfter(epochMillis: Long): Boolean =
    this@isAfter > epochMillis

fun Long.isInFuture(): Boolean =
    this@isInFuture > System.currentTimeMillis()

infix fun Long.isBefore(epochMillis: Long): Boolean =
    this@isBefore < epochMillis

fun Long.isInPast(): Boolean =
    this@isInPast < System.currentTimeMillis()

/**
 * Uses exact millisecond equality with the clock.
 */
fun Long.isNow(): Boolean =
    this@isNow == System.currentTimeMillis()

/**
 * Performs the same check as isToday, comparing this instant's calendar date with today's date.
 */
fun Long.isSameDay(): Boolean =
    DateTime().toLocalDate() == DateTime(this@isSameDay).toLocalDate()

fun Long.isToday(): Boolean =
    DateTime().toLocalDate().isEqual(DateTime(this).toLocalDate())

fun Long.isTomorrow(): Boolean =
    DateTime().plusDays(1).toLocalDate().isEqual(DateTime(this).toLocalDate())

fun Long.isYesterday(): Boolean =
    DateTime().minusDays(1).toLocalDate().isEqual(DateTime(this).toLocalDate())

/**
 * Each minute adds 60000 ms, so addMinutes(5) adds 300000.
 */
fun Long.addMinutes(minutes: Long): Long =
    this@addMinutes + 60 * 1000L * minutes

fun Long.plusOneMinute(): Long =
    this@plusOneMinute.addMinutes(1)

/**
 * True once this instant plus one minute lies in the past.
 */
fun Long.isPastAfterMinute(): Boolean =
    this@isPastAfterMinute.plusOneMinute().isInPast()
