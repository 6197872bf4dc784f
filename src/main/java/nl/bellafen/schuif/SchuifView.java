/*
 * Draws a 3x3 sliding-tile puzzle by cutting the current bitmap into nine tiles and placing each
 * according to the Game's block order, and turns swipe gestures into block moves. A touch-down
 * picks the cell under the finger, the matching touch-up picks a direction from the larger axis of
 * movement, and Game.swapBlock decides whether the move happens. On a solved board it stops the
 * timer, updates and persists the solved count and best time, plays a sound and shows a dialog or
 * a toast. Game must be attached with setGame before the view is drawn or touched.
 */
package nl.bellafen.schuif;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class SchuifView extends View {

	/**
	 * Direction codes handed to Game.swapBlock; onTouchEvent derives them from the swipe vector.
	 */
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	private Bitmap orgImage;
	/**
	 * Pictures used in turn; getNextDrawableId walks this array and wraps back to the first entry.
	 */
	private int[] drawableIDs = { R.drawable.giraffe, R.drawable.hert,
			R.drawable.horse, R.drawable.bear, R.drawable.lion,
			R.drawable.monkey, R.drawable.cat, R.drawable.dog, R.drawable.egel,
			R.drawable.koe

	};
	private int drawableIndex = 0;

	private Game game;

	/**
	 * Finger positions at touch-down and touch-up in view pixels; the start values and the
	 * selected cell must survive from the down event to the up event.
	 */
	private int start_x, end_x, start_y, end_y;
	private int selected_block_x, selected_block_y;

	public SchuifView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);

		// During construction game is still null, so this first pick is not tracked.
		int drawableId = getNextDrawableId();
		setImage(BitmapFactory.decodeResource(getResources(), drawableId));
	}

	public SchuifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);

		int drawableId = getNextDrawableId();
		setImage(BitmapFactory.decodeResource(getResources(), drawableId));
	}
	
	 /**
	  * Returns the current picture and advances the index cyclically, so after index 9 it goes
	  * back to 0. The resource's string value is cut to the part after the last slash and before
	  * the first dot, so a path like dir/name.png is tracked as the page /name.
	  */
	 public int getNextDrawableId(){
		int drawableId = drawableIDs[drawableIndex];
		Resources res = getResources();
		String drawableStr = res.getString(drawableId);
		int lastSlashIndex = drawableStr.lastIndexOf('/');
		drawableStr = drawableStr.substring(lastSlashIndex + 1);
		int dotIndex = drawableStr.indexOf('.');
		drawableStr = drawableStr.substring(0, dotIndex);
		if (game!=null) game.tracker.trackPageView("/" + drawableStr);
		if (drawableIndex < drawableIDs.length - 1) {
			drawableIndex = drawableIndex + 1;
		} else {
			drawableIndex = 0;
		}
		return drawableId;
	}

	public void setImage(Bitmap bitmap) {
		orgImage = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint backgroundPaint = new Paint();
		backgroundPaint.setColor(getResources().getColor(
				R.color.puzzle_background));
		canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

		int orgHeight = orgImage.getHeight();
		int orgWidth = orgImage.getWidth();

		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				// Slot row*3+col holds the index of the source tile shown there; a negative value
				// marks the empty slot, which is left as background.
				int pointer = game.getBlock(row * 3 + col);
				if (pointer >= 0) {
					// The source tile index maps back to its home position, e.g. 5 gives row 1,
					// column 2; with integer division, up to two pixel rows or columns of the
					// bitmap or view stay uncovered when sizes are not multiples of 3.
					int srcRow = pointer / 3;
					int srcCol = pointer % 3;

					Rect src = new Rect(orgWidth / 3 * srcCol, orgHeight / 3
							* srcRow, orgWidth / 3 * (srcCol + 1), orgHeight
							/ 3 * (srcRow + 1));
					Rect dst = new Rect(getWidth() / 3 * col, getHeight() / 3
							* row, getWidth() / 3 * (col + 1), getHeight() / 3
							* (row + 1));
					canvas.drawBitmap(orgImage, src, dst, null);
				}
				// Grid lines: a thick dark stroke first, then a thin black one drawn over it on
				// the same coordinates.
				Paint darkPaint = new Paint();
				darkPaint.setColor(getResources().getColor(R.color.puzzle_dark));
				darkPaint.setStrokeWidth(3);

				canvas.drawLine(0, 0, 0, getHeight(), darkPaint);
				canvas.drawLine(getWidth() / 3, 0, getWidth() / 3, getHeight(),
						darkPaint);
				canvas.drawLine(getWidth() / 3 * 2, 0, getWidth() / 3 * 2,
						getHeight(), darkPaint);
				canvas.drawLine(getWidth() / 3 * 3, 0, getWidth() / 3 * 3,
						getHeight(), darkPaint);

				canvas.drawLine(0, 0, getWidth(), 0, darkPaint);
				canvas.drawLine(0, getHeight() / 3, getWidth(),
						getHeight() / 3, darkPaint);
				canvas.drawLine(0, getHeight() / 3 * 2, getWidth(),
						getHeight() / 3 * 2, darkPaint);
				canvas.drawLine(0, getHeight() / 3 * 3, getWidth(),
						getHeight() / 3 * 3, darkPaint);

				Paint blackPaint = new Paint();
				blackPaint.setColor(getResources()
						.getColor(R.color.puzzle_black));
				blackPaint.setStrokeWidth(1);

				canvas.drawLine(0, 0, 0, getHeight(), blackPaint);
				canvas.drawLine(getWidth() / 3, 0, getWidth() / 3, getHeight(),
						blackPaint);
				canvas.drawLine(getWidth() / 3 * 2, 0, getWidth() / 3 * 2,
						getHeight(), blackPaint);
				canvas.drawLine(getWidth() / 3 * 3, 0, getWidth() / 3 * 3,
						getHeight(), blackPaint);

				canvas.drawLine(0, 0, getWidth(), 0, blackPaint);
				canvas.drawLine(0, getHeight() / 3, getWidth(),
						getHeight() / 3, blackPaint);
				canvas.drawLine(0, getHeight() / 3 * 2, getWidth(),
						getHeight() / 3 * 2, blackPaint);
				canvas.drawLine(0, getHeight() / 3 * 3, getWidth(),
						getHeight() / 3 * 3, blackPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			start_x = (int) event.getX();
			start_y = (int) event.getY();
			// Cell under the finger, e.g. x=250 on a 300-wide view gives 250/100 = column 2.
			selected_block_x = start_x / (getWidth() / 3);
			selected_block_y = start_y / (getHeight() / 3);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			end_x = (int) event.getX();
			end_y = (int) event.getY();
			int dif_x, dif_y, dif_x_abs, dif_y_abs;
			int direction;

			dif_x = end_x - start_x;
			dif_y = end_y - start_y;
			dif_x_abs = Math.abs(dif_x);
			dif_y_abs = Math.abs(dif_y);

			// The larger axis wins; a tie, including no movement at all, falls to the vertical
			// branch, so a plain tap counts as DOWN. Example: dx=-40, dy=10 gives LEFT.
			if (dif_x_abs > dif_y_abs) {
				if (dif_x < 0) {
					direction = LEFT;
				} else {
					direction = RIGHT;
				}
			} else {
				if (dif_y < 0) {
					direction = UP;
				} else {
					direction = DOWN;
				}
			}

			boolean swapped = game.swapBlock(selected_block_x,
					selected_block_y, direction);

			if (swapped) {
				game.tracker.trackEvent("Navigation", "blockmove", "clicked", 1);
				if (game.isFinished()) {
					boolean quickest = false;
					game.stopChrono();
					// A stored best time larger than this run's time means a new record.
					if (game.getQuickestTime() > game.time) {
						quickest = true;
						game.setQuickestTime(game.time);
					}
					game.setGoodOrder();
					game.setNumberOfSolvedPuzzles(game
							.getNumberOfSolvedPuzzles() + 1);
					game.textView.setText(Integer.toString(game
							.getNumberOfSolvedPuzzles()));
					invalidate();
					
					// Count and best time are written to the private SPBPrefs file so they outlast
					// the activity.
					SharedPreferences settings = game.getSharedPreferences("SPBPrefs", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt("numberOfSolvedPuzzles", game
							.getNumberOfSolvedPuzzles());
					editor.putLong("quickestTime", game
							.getQuickestTime());
					editor.commit();
					
					// Sound 2 marks a solved puzzle, sound 1 an ordinary move.
					game.mSoundManager.playSound(2);
					if (quickest) {
						game.tracker.trackPageView("/solved_highscore");
						game.showDialog(0);
					} else {
						game.tracker.trackPageView("/solved_normal");
						Toast toast = Toast.makeText(game, R.string.score,
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}

				} else {
					invalidate();
					game.mSoundManager.playSound(1);
				}
			}
		} else {
			// Other actions get the default handling; down and up return true so the view keeps
			// receiving the gesture.
			return super.onTouchEvent(event);
		}
		return true;
	}

	/**
	 * Unlike reshuffle, this loads the next picture before scrambling and restarting the clock.
	 */
	public void newGame() {
		int drawableId = getNextDrawableId();
		setImage(BitmapFactory.decodeResource(getResources(), drawableId));
		game.randomizeBlocks();
		game.restartChrono();
		invalidate();
	}

	public void reshuffle() {
		game.tracker.trackEvent("Navigation", "reshuffle", "clicked", 1);
		game.randomizeBlocks();
		game.restartChrono();
		invalidate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_S) {
			reshuffle();
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_N) {
			newGame();
			handled = true;
		}

		// Keys other than S and N report false so the activity can still handle them.
		return handled;
	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

}
