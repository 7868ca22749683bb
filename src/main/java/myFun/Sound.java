/*
 * Holds one shared MediaPlayer for a single music track and a SoundPool for effects, both keyed by
 * raw resource ids. MusicFlag and SoundFlag gate playback. A 0–100 level sets effect volume and is
 * mapped onto the system music stream. Main.context stands in when no context is set, and the
 * first getSound already needs one.
 */
package myFun;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.HashMap;

public class Sound {
	private Context context;
	private MediaPlayer mp;
	// 声音管理员
	private static AudioManager am;
	private static Sound intance;
	private int currentSoundLevel = 10;
	/**
	 * Holds the level that LockVolume restores.
	 */
	private int SoundVolumeBuffer = 10;
	
	public boolean MusicFlag = true;
	public boolean SoundFlag = true;
	
	//SoundPool音效
	private SoundPool sp;// 声明一个SoundPool
	/**
	 * Maps a resource id to the sample id returned by SoundPool.load. Loading a resource again
	 * replaces the entry.
	 */
	private HashMap<Integer, Integer> SoundPoolMap;// 创建一个HashMap，用于存放SoundPool
	private HashMap<Integer, Integer> SoundStreamMap;// The stream id of the last play of each resource

	private Sound() {
		am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		mp = new MediaPlayer();
		sp = new SoundPool(200, AudioManager.STREAM_MUSIC, 100); // 创建SoundPool
		SoundPoolMap = new HashMap<Integer, Integer>(); // 新建一个HashMap，保存声音
		SoundStreamMap = new HashMap<Integer, Integer>();
	}

	public static Sound getSound() {
		if (intance == null) {
			intance = new Sound();
		}
		return intance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		if(context==null)
			return Main.context;
		return context;
	}

	public void setMediaPlayer(int path) {
		// changePath releases the current player and creates one from this resource.
		changePath(path);
	}
	
	public void setSoundPool(int path){
		int tempIndex = sp.load(getContext(), path, 0); // 把资源中的声音加载到SoundPool中
		SoundPoolMap.put(path, tempIndex);
	}
	
	private void changePath(int path) {
		if(mp != null)
		{
			mp.release();
			mp = null;
		}
		// MediaPlayer.create returns null on failure, leaving mp null. The calls below that check
		// mp then do nothing.
		mp = MediaPlayer.create(getContext(), path);
	}

	public void setMediaPlayerLoop(boolean flag) {
		if(mp != null)
			mp.setLooping(flag);
	}
	
	public void setSoundPoolLoop(int whichIndex, int loop) {
		sp.setLoop(whichIndex, loop);
	}
	
	//设置音量
	public void setVolume(int level) {
		System.out.println("\u8bbe\u5b9a\u97f3\u91cf\u5927\u5c0f\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + level);
		// 当前音量大小
		int CL = level * 15 / 100;
		currentSoundLevel = level;
		am.setStreamVolume(AudioManager.STREAM_MUSIC, CL, 0);
	}

	// 获得系统音量
	public int getVolume() {
		return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	//音量调整同步
	public void VolumeSynchronize(int level){
		currentSoundLevel = level;
		SoundVolumeBuffer = level;
	}
	
	public void LockVolume(){
		System.out.println("\u67b7\u9501\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + currentSoundLevel + "____" + SoundVolumeBuffer);
		// Restores the level saved by the last UnLockVolume or VolumeSynchronize, undoing later
		// setVolume calls. For example, sync 60, set 30, then lock gives 60 again.
		currentSoundLevel = SoundVolumeBuffer;
		setVolume(currentSoundLevel);
	}
	
	public void UnLockVolume(){
		System.out.println("\u4e0d\u9501\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + currentSoundLevel + "____" + SoundVolumeBuffer);
		SoundVolumeBuffer = currentSoundLevel;
		setVolume(currentSoundLevel);
	}
	
	public int getBufferVolume(){
		return SoundVolumeBuffer;
	}
	
	//停止播放
	public void stopSound(){
		if(mp != null)
			mp.stop();
	}
	
	public void stopSound(boolean ISClear){
		mp.stop();
	}
	//重新播放
	public void RePlayMediaPlayer() {
		if(MusicFlag)
		{
			if(mp != null)
				mp.start();
		}
	}

	//开始播放
	public void PlayMediaPlayer() {
		if (mp != null && MusicFlag)
			mp.start();
	}
	
	public void PlayerSoundPool(int which, int loop){
		if(SoundFlag)
			SoundStreamMap.put(which, sp.play(SoundPoolMap.get(which), currentSoundLevel, currentSoundLevel, 0, loop, 1));
	}
	
	public void PlayerSoundPool(int which){
		try{PlayerSoundPool(which, 0);}catch(Exception ex){}
	}
	
	public void SoundPoolLoopOver(int which){
		// autoPause pauses every active stream, not only this resource's, before the last stream
		// of this resource is stopped.
		sp.autoPause();;
		if(SoundStreamMap.containsKey(which))
			sp.stop(SoundStreamMap.get(which));
	}

	//暂停
	public void pauseSound() {
		// mp must exist here, as it does after a successful setMediaPlayer.
		mp.pause();
	}

	//是否播放
	public boolean ISPlaying() {
		return mp.isPlaying();
	}
}
