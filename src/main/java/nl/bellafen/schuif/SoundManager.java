/*
 * Wraps a SoundPool that plays short sounds by a caller-chosen index, at a volume matching the
 * music stream. initSounds must run before addSound or any play call, since it creates the pool,
 * the index map and the audio manager reference.
 */
package nl.bellafen.schuif;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {

	private SoundPool mSoundPool;
	private AudioManager mAudioManager;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private Context mContext;

	private boolean soundEnabled = true;

	public void initSounds(Context theContext) {
		mContext = theContext;
		// At most four sounds play at once.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public void addSound(int index, int SoundID) {
		// Maps the caller's index to the pool's load id; reusing an index replaces the earlier
		// mapping.
		mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 1));
	}

	public void playSound(int index) {
		if (isSoundEnabled()) {
			float streamVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Relative volume, e.g. level 7 of maximum 15 plays at about 0.47 on both channels.
			streamVolume = streamVolume
					/ mAudioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			mSoundPool.play(mSoundPoolMap.get(index), streamVolume,
					streamVolume, 1, 0, 1.0f);
		}
	}

	public void playLoopedSound(int index) {
		float streamVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume
				/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Loop count -1 repeats until stopped; this method does not consult soundEnabled.
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume,
				1, -1, 1.0f);
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}
}
