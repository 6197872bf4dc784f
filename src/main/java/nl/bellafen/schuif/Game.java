package nl.bellafen.schuif;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Random;

/**
 * The launcher activity. Holds the board that SchuifView draws: cell row*3+col holds the number
 * of the picture tile shown there, and a negative value marks the one empty cell.
 */
public class Game extends Activity {

	public GoogleAnalyticsTracker tracker;
	public TextView textView;
	public SoundManager mSoundManager;
	public long time;

	int[] blocks = new int[9];
	private Random random = new Random();
	private SchuifView schuifView;
	private Chronometer chronometer;
	private long quickestTime;
	private int numberOfSolvedPuzzles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-0000000-0", this);

		mSoundManager = new SoundManager();
		mSoundManager.initSounds(this);
		mSoundManager.addSound(1, R.raw.slash_move);
		mSoundManager.addSound(2, R.raw.cartooncharge);

		// No stored best time means that the first solve is a record.
		SharedPreferences settings = getSharedPreferences("SPBPrefs", MODE_PRIVATE);
		numberOfSolvedPuzzles = settings.getInt("numberOfSolvedPuzzles", 0);
		quickestTime = settings.getLong("quickestTime", Long.MAX_VALUE);

		textView = findViewById(R.id.textview);
		textView.setText(Integer.toString(numberOfSolvedPuzzles));
		chronometer = findViewById(R.id.chronometer);
		schuifView = findViewById(R.id.schuifview);
		schuifView.setGame(this);

		randomizeBlocks();
		restartChrono();
	}

	@Override
	protected void onDestroy() {
		tracker.stop();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.game_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.new_game:
			schuifView.newGame();
			return true;
		case R.id.reshuffle:
			schuifView.reshuffle();
			return true;
		case R.id.soundonoff:
			// The title tells what choosing the item will do next.
			mSoundManager.setSoundEnabled(!mSoundManager.isSoundEnabled());
			item.setTitle(mSoundManager.isSoundEnabled() ? R.string.soundoff
					: R.string.soundon);
			return true;
		case R.id.quit:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(this).setMessage(R.string.highscore)
				.setPositiveButton(R.string.playnew,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								schuifView.newGame();
							}
						}).create();
	}

	public int getBlock(int index) {
		return blocks[index];
	}

	/**
	 * Moves the tile in column x, row y one cell in the direction when that cell is on the board
	 * and empty. x and y may be 3 for a touch on the right or bottom edge.
	 */
	public boolean swapBlock(int x, int y, int direction) {
		int toX = x, toY = y;
		if (direction == SchuifView.UP) {
			toY--;
		} else if (direction == SchuifView.DOWN) {
			toY++;
		} else if (direction == SchuifView.LEFT) {
			toX--;
		} else if (direction == SchuifView.RIGHT) {
			toX++;
		}
		if (x > 2 || y > 2 || toX < 0 || toX > 2 || toY < 0 || toY > 2
				|| blocks[toY * 3 + toX] >= 0) {
			return false;
		}
		blocks[toY * 3 + toX] = blocks[y * 3 + x];
		blocks[y * 3 + x] = -1;
		return true;
	}

	public boolean isFinished() {
		for (int i = 0; i < 8; i++) {
			if (blocks[i] != i) {
				return false;
			}
		}
		return blocks[8] < 0;
	}

	/**
	 * Fills the empty cell with its own tile, so that the whole picture shows.
	 */
	public void setGoodOrder() {
		for (int i = 0; i < 9; i++) {
			blocks[i] = i;
		}
	}

	/**
	 * Shuffles by random legal moves from the solved order, so the board can always be solved.
	 */
	public void randomizeBlocks() {
		setGoodOrder();
		blocks[8] = -1;
		int moves = 0;
		while (moves < 100 || isFinished()) {
			if (swapBlock(random.nextInt(3), random.nextInt(3), random.nextInt(4))) {
				moves++;
			}
		}
	}

	public void restartChrono() {
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	public void stopChrono() {
		chronometer.stop();
		time = SystemClock.elapsedRealtime() - chronometer.getBase();
	}

	public long getQuickestTime() {
		return quickestTime;
	}

	public void setQuickestTime(long quickestTime) {
		this.quickestTime = quickestTime;
	}

	public int getNumberOfSolvedPuzzles() {
		return numberOfSolvedPuzzles;
	}

	public void setNumberOfSolvedPuzzles(int numberOfSolvedPuzzles) {
		this.numberOfSolvedPuzzles = numberOfSolvedPuzzles;
	}
}
