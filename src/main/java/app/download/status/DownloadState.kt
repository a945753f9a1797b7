/*
 * Enumerates download outcomes, including partial completion and partial failure, plus in-progress
 * and unknown.
 */
package app.download.status

enum class DownloadState {
    Completed,
    CompletedPartially,
    Failed,
    FailedPartially,
    Downloading,
    Unknown;
}
