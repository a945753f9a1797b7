/*
 * Click action that carries the program id and channel cid used to open a program's details.
 */
package app.series.info.episode

data class OpenProgramDetails(val programId: Long, val cid: String) : ClickAction()
