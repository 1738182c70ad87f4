package fakegps.fakelocation.gpsfaker.ui

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

/**
 * As soon as a YouTubePlayer is available, it silences the player and then halts playback.
 */
class MuteAndPauseCallback : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        youTubePlayer.mute()
        youTubePlayer.pause()
    }
}
