/*
 * Starts Game under Robolectric and checks shuffling, swipes, solving, menus, keys and sound
 * through the activity's views, its stored preferences and the tracker's log. Most tests start the
 * activity, overwrite blocks with a known layout, drive it by a swipe, menu item or key, then
 * check blocks, the shown count, preferences, dialog or toast. Values put into the preferences
 * before start() become the count and best time that onCreate loads. Tracking is checked by
 * searching log lines under the tracker's tag.
 */
package nl.bellafen.schuif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Chronometer;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Empty cell at index 7 and tile 7 at index 8, so sliding tile 7 left from column 2, row 2
	 * solves the board.
	 */
	private static final int[] ONE_MOVE_LEFT = { 0, 1, 2, 3, 4, 5, 6, -1, 7 };

	private SharedPreferences prefs() {
		// Same file name that Game reads in onCreate, so tests can seed and read back its stored
		// values.
		return RuntimeEnvironment.getApplication().getSharedPreferences("SPBPrefs", Context.MODE_PRIVATE);
	}

	private Game start() {
		return Robolectric.buildActivity(Game.class).setup().get();
	}

	private String shownCount(Game game) {
		return ((TextView) game.findViewById(R.id.textview)).getText().toString();
	}

	/** Swipes one cell's width or height from the centre of cell (col, row). */
	private void swipe(Game game, int col, int row, int dx, int dy) {
		SchuifView view = game.findViewById(R.id.schuifview);
		// The division is on ints before widening, so a 301-pixel width gives 100-pixel cells.
		float w = view.getWidth() / 3, h = view.getHeight() / 3;
		// Centre of the cell; with 100-pixel cells, column 1 and row 2 give x 150 and y 250.
		float x = col * w + w / 2, y = row * h + h / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Lifts one cell away, so dx and dy of -1, 0 or 1 choose the direction.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx * w, y + dy * h, 0));
	}

	/** One empty cell, tiles 0..7 once each, not solved, and solvable: an even number of inversions. */
	private void assertShuffled(Game game) {
		assertFalse(game.isFinished());
		int empty = 0, inversions = 0, seen = 0;
		for (int i = 0; i < 9; i++) {
			int tile = game.getBlock(i);
			if (tile < 0) {
				empty++;
				continue;
			}
			// Each tile sets its own bit, so a repeated tile leaves some bit of 0xFF unset and the
			// check below fails.
			seen |= 1 << tile;
			for (int j = i + 1; j < 9; j++) {
				if (game.getBlock(j) >= 0 && game.getBlock(j) < tile) {
					inversions++;
				}
			}
		}
		assertEquals(1, empty);
		assertEquals(0xFF, seen);
		// On a 3 by 3 board only an even count can be solved; swapping tiles 0 and 1 of a solved
		// board gives one inversion.
		assertEquals(0, inversions % 2);
	}

	private boolean tracked(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startShowsShuffledBoardAndStoredCount() {
		prefs().edit().putInt("numberOfSolvedPuzzles", 5).commit();
		Game game = start();
		assertShuffled(game);
		assertEquals("5", shownCount(game));
	}

	@Test
	public void swipeTowardsEmptyCellMovesTile() {
		Game game = start();
		// Tile 4 sits in column 1, row 2, just below the empty centre; swiping it up yields
		// ONE_MOVE_LEFT.
		game.blocks = new int[] { 0, 1, 2, 3, -1, 5, 6, 4, 7 };
		swipe(game, 1, 2, 0, -1);
		assertArrayEquals(ONE_MOVE_LEFT, game.blocks);
	}

	@Test
	public void swipeTowardsFilledCellMovesNothing() {
		Game game = start();
		game.blocks = ONE_MOVE_LEFT.clone();
		// Cell column 1, row 0 holds tile 1, so the move is refused.
		swipe(game, 0, 0, 1, 0);
		assertArrayEquals(ONE_MOVE_LEFT, game.blocks);
	}

	@Test
	public void solveInBestTimeStoresItAndShowsDialog() {
		Game game = start();
		game.blocks = ONE_MOVE_LEFT.clone();
		// Advances the clock by five seconds, so the solve time below is at least 5000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		swipe(game, 2, 2, -1, 0);

		// Once solved, the test expects tile 8 in the last cell, so the whole picture shows.
		assertEquals(8, game.getBlock(8));
		assertEquals("1", shownCount(game));
		assertEquals(1, prefs().getInt("numberOfSolvedPuzzles", 0));
		assertTrue(game.time >= 5000);
		// No best time was stored, so this first solve becomes the record.
		assertEquals(game.time, prefs().getLong("quickestTime", 0));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(game.getString(R.string.playnew),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the queued click run before the board is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertShuffled(game);
		assertTrue(tracked("/hert"));
	}

	@Test
	public void slowerSolveKeepsBestTimeAndShowsToast() {
		// A 1000 ms best beats the five-second solve, so it stays and a toast replaces the dialog;
		// the count goes from 2 to 3.
		prefs().edit().putInt("numberOfSolvedPuzzles", 2).putLong("quickestTime", 1000).commit();
		Game game = start();
		game.blocks = ONE_MOVE_LEFT.clone();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		swipe(game, 2, 2, -1, 0);

		assertEquals("3", shownCount(game));
		assertEquals(1000, prefs().getLong("quickestTime", 0));
		assertEquals(game.getString(R.string.score), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void menuStartsNewGameOrReshuffles() {
		Game game = start();
		Chronometer chronometer = game.findViewById(R.id.chronometer);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		long now = SystemClock.elapsedRealtime();

		game.setGoodOrder();
		shadowOf(game).clickMenuItem(R.id.reshuffle);
		assertShuffled(game);
		// Reshuffling restarts the chronometer from the current clock or later.
		assertTrue(chronometer.getBase() >= now);
		// Only a new game logs this page; a reshuffle does not.
		assertFalse(tracked("/hert"));

		game.setGoodOrder();
		shadowOf(game).clickMenuItem(R.id.new_game);
		assertShuffled(game);
		assertTrue(tracked("/hert"));
	}

	@Test
	public void keysStartNewGameOrReshuffle() {
		Game game = start();
		game.setGoodOrder();
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S)));
		assertShuffled(game);
		assertFalse(tracked("/hert"));

		game.setGoodOrder();
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_N)));
		assertShuffled(game);
		assertTrue(tracked("/hert"));
	}

	@Test
	public void menuSwitchesSoundOffAndOn() {
		Game game = start();
		Menu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.soundonoff);
		// Sound starts enabled, so the title offers to turn it off.
		assertEquals(game.getString(R.string.soundoff), item.getTitle());

		game.onOptionsItemSelected(item);
		assertFalse(game.mSoundManager.isSoundEnabled());
		assertEquals(game.getString(R.string.soundon), item.getTitle());

		game.onOptionsItemSelected(item);
		assertTrue(game.mSoundManager.isSoundEnabled());
		assertEquals(game.getString(R.string.soundoff), item.getTitle());
	}

	@Test
	public void menuQuits() {
		Game game = start();
		shadowOf(game).clickMenuItem(R.id.quit);
		assertTrue(game.isFinishing());
	}

	@Test
	public void swapBlockMovesOnlyOnTheBoardIntoTheEmptyCell() {
		Game game = start();
		// Empty cell at index 5, column 2, row 1, with tile 5 below it.
		game.blocks = new int[] { 0, 1, 2, 3, 4, -1, 6, 7, 5 };
		// A touch on the right edge gives column 3, beside the empty cell but off the board.
		assertFalse(game.swapBlock(3, 1, SchuifView.LEFT));
		// Column 2 moving right reaches column 3, off the board.
		assertFalse(game.swapBlock(2, 1, SchuifView.RIGHT));
		assertFalse(game.swapBlock(2, 0, SchuifView.UP));
		// Tile 5 in column 2, row 2 moves up into the empty cell.
		assertTrue(game.swapBlock(2, 2, SchuifView.UP));
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, -1 }, game.blocks);
	}

	@Test
	public void randomizeBlocksNeverGivesSolvedOrUnsolvableBoard() {
		Game game = start();
		// Repeats many times because each shuffle takes a different random path.
		for (int i = 0; i < 200; i++) {
			game.randomizeBlocks();
			assertShuffled(game);
		}
	}
}
