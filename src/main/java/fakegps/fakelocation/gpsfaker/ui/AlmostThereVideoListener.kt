/*
 * Runs the embedded video on the AlmostThereActivity screen. When the player is ready it unmutes
 * and starts the owner's video, then reports to the owner once with false. Each time playback
 * enters the playing state it reports again with true.
 */
package fakegps.fakelocation.gpsfaker.ui

import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import app.log.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class AlmostThereVideoListener(private val owner: AlmostThereActivity) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        youTubePlayer.unMute()
        // The first argument is whether the owner is RESUMED at the moment the player becomes
        // ready, and the video starts at 0 seconds.
        youTubePlayer.loadOrCueVideo(
            this@AlmostThereVideoListener.owner.lifecycle.currentState == Lifecycle.State.RESUMED,
            this@AlmostThereVideoListener.owner.videoId,
            0F
        )
        owner.reportWatch(owner.source ?: "", false)
    }

    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerState
    ) {
        when (state) {
            // PLAYING can be entered again after a pause or buffering, so reportWatch(…, true) may
            // fire more than once per video.
            PlayerConstants.PlayerState.PLAYING -> {
                this@AlmostThereVideoListener.owner.reportWatch(
                    owner.source ?: "",
                    true
                )
            }

            else -> {}
        }
    }
}
