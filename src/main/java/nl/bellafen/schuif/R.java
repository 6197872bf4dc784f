package nl.bellafen.schuif;

/* Auto-generated resource references.
   DO NOT EDIT MANUALLY! */
public final class R {
	public static final class attr {
		public static final int backgroundColor = 0x7f010000;
		public static final int keywords = 0x7f010003;
		public static final int primaryTextColor = 0x7f010001;
		public static final int refreshInterval = 0x7f010004;
		public static final int secondaryTextColor = 0x7f010002;
	}
	public static final class color {
		public static final int background = 0x7f050000;
		public static final int puzzle_background = 0x7f050001;
		public static final int puzzle_black = 0x7f050005;
		public static final int puzzle_dark = 0x7f050004;
		public static final int puzzle_foreground = 0x7f050006;
		public static final int puzzle_hilite = 0x7f050002;
		public static final int puzzle_hint_0 = 0x7f050007;
		public static final int puzzle_hint_1 = 0x7f050008;
		public static final int puzzle_hint_2 = 0x7f050009;
		public static final int puzzle_light = 0x7f050003;
		public static final int puzzle_selected = 0x7f05000a;
	}
	public static final class drawable {
		public static final int bear = 0x7f020000;
		public static final int cat = 0x7f020001;
		public static final int dog = 0x7f020002;
		public static final int egel = 0x7f020003;
		public static final int flash = 0x7f020004;
		public static final int giraffe = 0x7f020005;
		public static final int hert = 0x7f020006;
		public static final int horse = 0x7f020007;
		public static final int icon = 0x7f020008;
		public static final int koe = 0x7f020009;
		public static final int lion = 0x7f02000a;
		public static final int monkey = 0x7f02000b;
		public static final int speaker = 0x7f02000c;
		public static final int speakermute = 0x7f02000d;
		public static final int stop = 0x7f02000e;
		public static final int stopoud = 0x7f02000f;
		public static final int sun = 0x7f020010;
	}
	public static final class id {
		public static final int ad = 0x7f080003;
		public static final int chronometer = 0x7f080001;
		public static final int new_game = 0x7f080004;
		public static final int quit = 0x7f080007;
		public static final int reshuffle = 0x7f080005;
		public static final int schuifview = 0x7f080000;
		public static final int soundonoff = 0x7f080006;
		public static final int textview = 0x7f080002;
	}
	public static final class layout {
		public static final int main = 0x7f030000;
	}
	public static final class menu {
		public static final int game_menu = 0x7f070000;
	}
	public static final class raw {
		public static final int cartooncharge = 0x7f040000;
		public static final int metalclank = 0x7f040001;
		public static final int punch = 0x7f040002;
		public static final int slash_move = 0x7f040003;
		public static final int snelgeluid = 0x7f040004;
		public static final int sound57 = 0x7f040005;
	}
	public static final class string {
		public static final int allow = 0x7f060008;
		public static final int app_name = 0x7f060000;
		public static final int highscore = 0x7f060005;
		public static final int new_game = 0x7f060001;
		public static final int notweet = 0x7f060007;
		public static final int playnew = 0x7f06000b;
		public static final int quit = 0x7f060003;
		public static final int reshuffle = 0x7f060002;
		public static final int score = 0x7f060004;
		public static final int soundoff = 0x7f06000d;
		public static final int soundon = 0x7f06000c;
		public static final int tweet = 0x7f060006;
		public static final int tweettxt1 = 0x7f060009;
		public static final int tweettxt2 = 0x7f06000a;
	}
	public static final class styleable {
		public static final int[] com_admob_android_ads_AdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
		public static final int com_admob_android_ads_AdView_backgroundColor = 0;
		public static final int com_admob_android_ads_AdView_keywords = 3;
		public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
		public static final int com_admob_android_ads_AdView_refreshInterval = 4;
		public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
	}
}
