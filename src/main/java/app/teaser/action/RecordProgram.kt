package app.teaser.action

/**
 * Records the program of a teaser, if the user may record.
 */
internal data class RecordProgram(val isUserCanRecord:Boolean,val programId:Long,val teaserId:String?):
Action()
