/*
 * Passes each tag and text it receives straight to Logger.d.
 */
package app.purchase2

import app.iab.crossgrading.logging.LoggerAssistant
import d.e.coroutines.Logger

class LogcatLogger : LoggerAssistant {
  override fun log(tag: String, text: String) {
    Logger.d(tag, text)
  }
}
