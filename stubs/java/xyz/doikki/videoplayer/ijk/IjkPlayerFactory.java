// Stand-in for dkplayer's IjkPlayerFactory (xyz.doikki.videoplayer.ijk, artifact dkplayer-player-ijk; formerly
// com.dueeeke.videoplayer.ijk), which needs ijkplayer, and Maven Central serves neither. It hands on to
// dkplayer's own AndroidMediaPlayerFactory, so videos play through Android's MediaPlayer.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {
    private final AndroidMediaPlayerFactory mFactory = AndroidMediaPlayerFactory.create();

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return mFactory.createPlayer(context);
    }
}
