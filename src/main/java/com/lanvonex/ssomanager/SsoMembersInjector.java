/*
 * Static setters that write injected values straight into SsoManager's fields, so those fields
 * cannot be private. DaggerSsoComponent calls all six during injection. The four provider setters
 * take dagger.Lazy handles, so no provider is built until SsoManager asks for it. setSsoProvider
 * fills googleOneTapLazy and setEvents fills resultPublishSubject.
 */
package com.lanvonex.ssomanager;

import androidx.core.util.Predicate;

import com.lanvonex.ssomanager.provider.SsoEvent;
import com.lanvonex.ssomanager.provider.SsoProvider2;

public final class SsoMembersInjector {
  public static void setAmazonProvider(SsoManager instance, dagger.Lazy<SsoProvider2> amazonLazy) {
    instance.amazonLazy = amazonLazy;
  }

  public static void setFacebookProvider(SsoManager instance, dagger.Lazy<SsoProvider2> facebookLazy) {
    instance.facebookLazy = facebookLazy;
  }

  public static void setGoogleProvider(SsoManager instance, dagger.Lazy<SsoProvider2> googleLazy) {
    instance.googleLazy = googleLazy;
  }

  public static void setSsoProvider(SsoManager instance, dagger.Lazy<SsoProvider2> googleOneTapLazy) {
    instance.googleOneTapLazy = googleOneTapLazy;
  }

  public static void setRequestCodePredicate(SsoManager instance, Predicate<Integer> requestCodePredicate) {
    instance.requestCodePredicate = requestCodePredicate;
  }

  public static void setEvents(SsoManager instance, io.reactivex.subjects.PublishSubject<SsoEvent> resultPublishSubject) {
    instance.resultPublishSubject = resultPublishSubject;
  }
}
