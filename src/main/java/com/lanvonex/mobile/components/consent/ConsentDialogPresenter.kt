package com.lanvonex.mobile.components.consent

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import d.e.coroutines.Logger
import app.rx.schedulers.RxSchedulers
import consent.cache.ConsentRepository
import app.content.LegalTextBuilder
import app.base.lifecycle.BaseLifecycleView
import app.storage2.SessionManager
import com.lanvonex.core.model.ConsentInfo
import com.lanvonex.core.model.domain.SessionInfo
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import net.appmodule.osnatelTV.R

class ConsentDialogPresenter(private val consentRepository: ConsentRepository,
                             private val sessionPrefs: SessionManager,
                             private val stringProvider: LegalTextBuilder) : BaseLifecycleView<ConsentDialogView>() {

  private var subscription: Disposable? = null
  /**
   * Empty state. A dialogCount above zero marks consents still pending across pause and resume.
   */
  private var dialogsState = ConsentDialogsState(mutableListOf(), 0, null, 0)

  fun createAcceptListener(consentInfo: ConsentInfo) = DialogInterface.OnClickListener { _, _ ->
    saveConsent(consentInfo.identifier, "1")
    removeCurrentConsent() // next
  }

  fun createDeclineListener(consentInfo: ConsentInfo) = DialogInterface.OnClickListener { _, _ ->
    saveConsent(consentInfo.identifier, "0")
    removeCurrentConsent() // next
  }

  fun createRedirectListener(consentInfo: ConsentInfo) = DialogInterface.OnClickListener { _, _ ->
    consentInfo.redirectUrl?.let { view?.openRedirectUrl(it) }
  }

  override fun onResume() {
    if (dialogsState.dialogCount > 0) {
      // consent dialogs are still pending, show the current one again
      showCurrentDialog()
    } else {
      loadConsents()
    }
  }

  /**
   * The list is kept, so onResume shows the same consent again instead of reloading.
   */
  override fun onPause() {
    dialogsState.currentDialog?.dismiss()
    dialogsState.currentDialog = null
  }

  override fun clear() {
    super.clear()
    subscription?.dispose()
  }

  private fun loadConsents() {
    val sessionInfo = sessionPrefs.session ?: return
    // An explicitly empty list means there is nothing to ask. A null list still loads, but
    // ConsentFilter then keeps nothing.
    if (sessionInfo.consentList?.isEmpty() == true) {
      return
    }
    // This replaces any running load or save request.
    subscription?.dispose()
    val observable = consentRepository.loadConsents()
      .subscribeOn(RxSchedulers.trampoline())
      .observeOn(RxSchedulers.mainThread())
      .map(ConsentFilter(sessionInfo))
      .subscribe({
        val consentList = ArrayList(it)
        // dialogCount keeps the initial size while the list shrinks, so titles keep counting, e.g.
        // "2 of 3".
        dialogsState = ConsentDialogsState(consentList, 0, null, consentList.size)
        showCurrentDialog()
      }, GetConsentErrorHandler)
    subscription = observable
  }

  private fun showCurrentDialog() {
    // An empty list means every consent was answered. Reset so that the next onResume loads again.
    val currentConsent = dialogsState.contentList.firstOrNull() ?: run {
      dialogsState = ConsentDialogsState(mutableListOf(), 0, null, 0)
      return
    }

    val redirectListener = if (currentConsent.redirectUrl.isNullOrEmpty()) null else createRedirectListener(currentConsent)
    val declineListener = if (!currentConsent.isConfirmationOnly) createDeclineListener(currentConsent) else null
    val title = formatTitle(currentConsent.title, dialogsState.currentDialogIndex, dialogsState.dialogCount)
    // currentDialog stays null when no view is attached.
    dialogsState.currentDialog = view?.createConsentDialog(
      title = title,
      message = currentConsent.description,
      acceptListener = createAcceptListener(currentConsent),
      declineListener = declineListener,
      redirectListener = redirectListener,
      dismissListener = createDismissListener()
    )
  }

  private fun removeCurrentConsent() {
    if (dialogsState.contentList.isNotEmpty()) {
      // The head of the list is always the consent being shown. The index only feeds the title.
      dialogsState.contentList.removeAt(0)
      dialogsState.currentDialogIndex++
      showCurrentDialog()
    } else {
      dialogsState = ConsentDialogsState(mutableListOf(), 0, null, 0)
    }
  }

  private fun formatTitle(title: String?, index: Int, count: Int): String {
    // A single consent shows its bare title. With index 0 and count 3 the result is "Title (1 of
    // 3)", using the localized word.
    if (count < 2) {
      return title ?: ""
    }
    return "$title (${index + 1} ${stringProvider.getString(R.string.of)} $count)"
  }

  private fun saveConsent(identifier: String, value: String) {
    // This replaces any running load or save request.
    subscription?.dispose()
    val observable = consentRepository.updateConsent(identifier, value)
      .subscribeOn(RxSchedulers.trampoline())
      .observeOn(RxSchedulers.mainThread())
      .subscribe({
        // clear the consent list of the stored session
        val sessionInfo = sessionPrefs.session
        // After a successful save the stored consent list is empty, so a later loadConsents
        // returns early.
        if (sessionInfo != null) {
          val copy = sessionInfo.copy(consentList = emptyList())
          sessionPrefs.session = copy
        }
      }, UpdateConsentErrorHandler)
    subscription = observable
  }

  /**
   * This only drops the reference. The consent stays at the head, so onResume shows it again.
   */
  private fun createDismissListener() = DialogInterface.OnDismissListener { dialogsState.currentDialog = null }

  data class ConsentDialogsState(
    val contentList: MutableList<ConsentInfo>,
    var currentDialogIndex: Int,
    var currentDialog: AlertDialog?,
    val dialogCount: Int
  )

  // Keeps the consents requested by the session that have no value yet.
  private class ConsentFilter(val sessionInfo: SessionInfo) : Function<List<ConsentInfo>, List<ConsentInfo>> {
    override fun apply(t: List<ConsentInfo>): List<ConsentInfo> {
      val filtered = mutableListOf<ConsentInfo>()
      t.forEach {
        // A null session consent list matches nothing.
        if (sessionInfo.consentList?.contains(it.identifier) == true && it.value == null) {
          filtered.add(it)
        }
      }
      return filtered
    }
  }

  private object GetConsentErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      Logger.logException(TAG, "GetConsent failure", t)
    }
  }

  private object UpdateConsentErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      Logger.logError(TAG, "UpdateConsent failure: ${t.message}")
    }
  }

  companion object {
    private val TAG = ConsentDialogPresenter::class.java.simpleName
  }
}
