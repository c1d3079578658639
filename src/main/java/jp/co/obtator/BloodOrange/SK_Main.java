/*
 * Runs an app of several screens in one activity: a main menu, a glossary list and its detail
 * page, a parental height prediction form and result, and a child height check form with a graph
 * result and a text result. Each SK_Create_* method loads a layout with setContentView, sets the
 * static SKDispID and fills the views from fields that keep form values between visits, so
 * SK_SetDisp_Redraw can rebuild any screen from SKDispID alone. Heights are picked in a
 * three-stage list dialog (10 cm band, whole cm, tenths). The result screen lays a GraphView and
 * an icon over the layout, and swipes flip a ViewFlipper between graph and text.
 */
package jp.co.obtator.BloodOrange;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

public class SK_Main extends Activity {

	/**
	 * Holds the activity instance stored in onCreate; other methods look views up through it and
	 * the height dialog uses it as its Context.
	 */
	static Activity SK = null;					// アクテビティ取得用
	
	// 表示画面ID
	static final int SK_DISPID_MAIN = 0;		// メイン画面
	static final int SK_DISPID_DICT = 1;		// 用語一覧画面
	static final int SK_DISPID_DICTDETAIL = 2;	// 用語詳細画面
	static final int SK_DISPID_BGFORM = 3;		// 遺伝子身長予想入力画面
	static final int SK_DISPID_BGRESULT = 4;	// 遺伝子身長予想結果画面
	static final int SK_DISPID_ESTFORM = 5;		// 身長予備知識入力画面
	static final int SK_DISPID_ESTRESULT = 6;	// 身長予備知識結果（グラフ）画面
	static final int SK_DISPID_ESTDETAIL = 7;	// 身長予備知識結果（テキスト）画面
	/**
	 * Static, so every instance of the activity shares it; onCreate resets it to the main screen,
	 * and SK_SetDisp_Redraw, SK_SetDisp_Back and onTouchEvent all branch on it.
	 */
	public static int SKDispID = SK_DISPID_MAIN;		// 現在ID

	/**
	 * Used as both width and height for the GraphView and icon that SK_Create_EstResult adds over
	 * its layout.
	 */
	private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
	String SK_URL = "http://www.growth.example/rd/top.html?ad_code=an001";				// ホームページURL
	/**
	 * Set by MyClickAdapter before SK_Create_DictResult runs; that method casts it to ListView to
	 * read the row text at DictListPos.
	 */
	AdapterView<?> DictListAdapter;				// 辞書リスト取得（特別仕様）
	/**
	 * Serves both as the index into SK_Dic.DictList2 and DictList3 and as the scroll position that
	 * SK_Create_DictList restores with setSelection.
	 */
	int DictListPos = 0;						// 辞書選択位置
	final int SK_LIST_OFFSET = 2;				// リストオフセット数
	static int TestNum;							// テストアイテム

	// ダイアログ制御
	static final int SK_DIALOG_BG_F = 0;		// 遺伝子予想ダイアログ（父）
	static final int SK_DIALOG_BG_M = 1;		// 遺伝子予想ダイアログ（母）
	static final int SK_DIALOG_EST = 2;			// 身長予想ダイアログ

	/**
	 * Selects which label the third dialog stage writes to: father, mother or the child's height.
	 */
	int SK_DialogID;
	/**
	 * Dialog stage: 0 lists 10 cm bands, 1 lists whole centimetres in the chosen band, 2 lists
	 * tenths; MyClickAdapter_height advances it and resets it to 0 after the final pick.
	 */
	int SK_HDialog_State = 0;
	int SK_HDialog_Type = 0;
	/**
	 * The dialog currently on screen, which the click listener cancels before opening the next
	 * stage.
	 */
	Dialog SK_Dialog;
	/**
	 * Running height base for the dialog: (band + 5) × 10 after stage 0, then plus the chosen
	 * whole centimetre after stage 1.
	 */
	float SK_Work;
	
	/**
	 * Built once when the class loads and shared; the ViewFlipper calls in SK_Create_EstDetail and
	 * SK_Create_EstResult_Animation reuse these same instances.
	 */
	private static final Animation inFromLeft = inFromLeftAnimation();
	private static final Animation outToRight = outToRightAnimation();
	private static final Animation inFromRight = inFromRightAnimation();
	private static final Animation outToLeft = outToLeftAnimation();
	/**
	 * Recorded on ACTION_DOWN and compared with the ACTION_UP position to detect a horizontal
	 * swipe.
	 */
	float lastTouchX;
	
	// 遺伝子身長予想
	static final String BgComment = "身長は、遺伝だけでは決まりません。\n成長ナビでは、お子様の成長の可能性を高めるための情報をお父さん、お母さん向けに配信しております。詳しくはWEBサイトをご覧ください。";
	
	/**
	 * Kept as text so the form shows the last values on return; SK_GetData_Bgform writes them back
	 * and SK_Create_BgResult parses them.
	 */
	String BG_Form1 = "170.0";
	String BG_Form2 = "150.0";
	/**
	 * Chooses +13 or -13 in SK_Create_BgResult and the image on the prediction form.
	 */
	boolean BG_ButtonPress_boy = true;

	// 身長予想
	static final String SDComment = "SD値とは、標準偏差（Standard Deviation）の略で、平均値(平均身長)を中心にデータの分布の広がり幅 (ばらつき) をみる一つの尺度です。このグラフでは、お子様の身長がこのばらつきの中でどの辺りにいるのかをあらわしています。\nSD値は、これまでの統計的な調査により月齢別に平均身長ならびにデータ分布の広がり幅つまりSD値が求められています。また、このSD値の±2倍の範囲の中に全体の約95％が入ります。";
	/**
	 * Treated as centimetres in SK_Create_EstDetail and multiplied by 20 to get tenths of a
	 * centimetre for twice the SD in SKGraph_SetTextValue.
	 */
	final double SK_HEIGHT_SD = 2.6;
	/**
	 * Read once when the activity instance is created, so the birth date fields start at that day,
	 * with Est_Month stored from 1 to 12.
	 */
	final Calendar cal = Calendar.getInstance();
	int Est_Year = cal.get(Calendar.YEAR);
	int Est_Month = cal.get(Calendar.MONTH) + 1;
	int Est_Day = cal.get(Calendar.DAY_OF_MONTH);
	Float BgResultNum;
	/**
	 * Starts at 60.0 cm and is replaced only by SK_SetDisp_EstResult when the form is submitted.
	 */
	Float SK_Est_Height = 60.0f;
	boolean Est_ButtonPress_boy = true;
	
	/**
	 * Age in whole years and remaining months, set by the date picker; both are 0 until a date is
	 * chosen and stay 0 for a future date.
	 */
	int SK_GraphAge_Year;
	int SK_GraphAge_Month;
	/**
	 * Axis limits in whole centimetres, computed by SKGraph_SetTextValue and exposed to the graph
	 * through the getters below.
	 */
	int SK_Est_MaxHeight;
	int SK_Est_MinHeight;
	/**
	 * Sixteen x-axis labels: months 0 to 11 of the current age year, then months 0 to 3 of the
	 * next year; entries 0 and 12 get the year number prepended, and the newlines stack characters
	 * vertically.
	 */
	static final String[] GraphDataAgeStr = {"\n歳","1\nヶ\n月","2\nヶ\n月","3\nヶ\n月",
		"4\nヶ\n月","5\nヶ\n月","6\nヶ\n月","7\nヶ\n月","8\nヶ\n月",
		"9\nヶ\n月","10\nヶ\n月","11\nヶ\n月","\n歳","1\nヶ\n月","2\nヶ\n月","3\nヶ\n月"};
	/**
	 * Indices 0 to 4 run from highest to lowest SD band and are chosen in SK_Create_EstDetail;
	 * index 5 is used for any age of 17 years or more, whatever the height.
	 */
	static final String[] EstComment = {
		"お子さまの身長は、お子さまの年齢の平均的な身長から＋1SD以上高いです。成長曲線で使われるSDとは、標準偏差（Standard Deviation）の略で、平均からどのくらい離れているかを表します。成長期における身長の伸びは、「栄養」「運動」「睡眠」といった生活習慣の３大要素によって大きく左右されます。お子さまの現在の身長からは、３大要素のバランスが良いと見受けられます。今後も現在の良い状態を継続できるように、正しい生活習慣を心がけましょう。",
		"お子さまの身長は、お子さまの年齢の平均的な身長から＋1SDの間に入ります。成長曲線で使われるSDというのは、標準偏差（Standard Deviation）の略で、平均からどのくらい離れているかを表します。成長期における身長の伸びは、「栄養」「運動」「睡眠」といった生活習慣の３大要素によって大きく左右されます。このバランスに偏りがないか日常生活を振り返ってみましょう。身長を伸ばす３大要素を見直すことによって、身長が伸びる可能性は高まります。生活習慣の改善は早ければ早いほど効果的があるので、正しい生活習慣を心がけましょう。",
		"お子さまの身長は、お子さまの年齢の平均的な身長から-1SDの間に入ります。成長曲線で使われるSDというのは、標準偏差（Standard Deviation）の略で、平均からどのくらい離れているかを表します。成長期における身長の伸びは、「栄養」「運動」「睡眠」といった生活習慣の３大要素によって大きく左右されます。タンパク質、カルシウム、マグネシウム、亜鉛などの「栄養」、骨端線に適度な刺激を与える「運動」、成長ホルモンを分泌させる深い「睡眠」、そして、親や周りから受ける愛情やストレスのない生活なども成長に影響を与えます。成長を促す３大要素を見直すことによって、身長が伸びる可能性は高まります。普段の生活を一度見直し、正しい生活習慣を心がけるようにしましょう。",
		"お子さまの身長は、-1SD～-2SDの間に入ります。成長曲線で使われるSDとは、標準偏差（Standard Deviation）の略で、平均からどのくらい離れているかを表します。このSD値のマイナス数値が大きくなるほど低身長となりますが、一般的には-2SD以下が低身長とされ、検査することが勧められています。身長における遺伝の影響は、一般的に25％程度と言われており、栄養・睡眠・運動・愛情・病気・まわりの環境など様々な外的要因が身長の伸びに影響を与えています。特に「栄養」「睡眠」「運動」は身長を伸ばす3大要素と言われています。まずは3大要素を中心に生活習慣を見直してみましょう。身長の伸びには個人差があり、成長期を迎えるのが遅ければ、一時的には平均より下回りますが、最終的には高くなる可能性が大きいため、-2SDに達していなければ、決して悲観することはありません。身長が伸びるということは、骨が伸びるということです。骨の両端にある、「骨端線」が膨張することによって身長は伸びますが、骨端線が固まる時期は、平均的には男の子は17歳前後、女の子は15歳前後だと言われています。ですので、不足しがちなタンパク質、カルシウム、マグネシウム、亜鉛などの「栄養」、成長ホルモンを分泌させる深い「睡眠」、骨端線に適度な刺激を与える「運動」を意識した生活を目指しましょう。正しい生活習慣を送ることで身長の伸びる可能性は高まります。",
		"お子さまの身長は、お子さまの年齢の平均的な身長から-2SD以上離れています。成長曲線で使われるSDとは、標準偏差（Standard Deviation）の略で、平均からどのくらい離れているかを表します。このSD値のマイナス数値が大きくなるほど低身長となります。一般的には、-2SD以下を低身長と考えて、検査の対象となります。また年間の身長の成長率（伸び）が、平均成長率から-1.5SD以下の場合も注意が必要です。一度、小児科にてご相談されることもお勧めします。仮に治療が必要な場合でも、栄養・睡眠・運動などの生活習慣はとても大切です。良い生活習慣を身に付けるよう心がけましょう。",
		"17歳以上の方の身長の伸びに関しましては、かなり個人差があります。骨の両端にある、骨端線という軟骨の部分が膨張することによって身長は伸びるのですが、骨端線が固まる時期は、平均的には男の子は17歳前後、女の子は15歳前後と言われています。ただし、20歳になってもまだ骨端線が固まらず、身長が伸びる人もいらっしゃいますので、一概には言えません。ここ一年間でどれだけ伸びたかが重要です。最近の伸びがほとんどなければ、骨端線が固まりつつある状態だと思います。骨端線の状態は、小児科や整形外科にて簡単に調べてもらうことができますので、一度確認してみてもよろしいかと思います。まだ少しでも伸びていれば、骨端線は完全には固まっていない状態だと思いますので、睡眠・栄養・運動・愛情といった生活習慣に気をつけてみてください。"
	};
	
	static final int[][] GraphDataHeightBaseNum = {
		{49,49},{60,60},
		{70,70},{70,70},
		{80,80},{90,90},
		{100,100},{100,100},{110,110},
		{120,120},{130,130},{130,130},
		{130,130},{140,140},
		{150,150},{150,150},{150,150},{150,150},{150,150}
	};
	
	/**
	 * Must stay the same length as GraphDataAgeStr, since SKGraph_SetTextValue walks both with a
	 * fixed count of 16.
	 */
	static final int[] GraphDataAgeID = {
		R.id.TextView11,R.id.TextView12,R.id.TextView13,R.id.TextView14,
		R.id.TextView15,R.id.TextView16,R.id.TextView17,R.id.TextView18,R.id.TextView19,
		R.id.TextView20,R.id.TextView21,R.id.TextView22,R.id.TextView23,
		R.id.TextView24,R.id.TextView25,R.id.TextView26};
	
	/**
	 * Listed in reverse, so index 0, the lowest height label, goes to TextView10 and index 9, the
	 * highest, to TextView01.
	 */
	static final int[] GraphDataHeightID = {
		R.id.TextView10,R.id.TextView09,R.id.TextView08,
		R.id.TextView07,R.id.TextView06,R.id.TextView05,
		R.id.TextView04,R.id.TextView03,R.id.TextView02,R.id.TextView01};
	
	/**
	 * Replaced each time SK_Create_EstResult runs; methods that touch these views assume a result
	 * screen has been built at least once.
	 */
	static GraphView SKGraphView;
	static ImageView SKnoppokun;

	/**
	 * requestWindowFeature has to come before setContentView, or Android rejects the request.
	 */
	public void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	requestWindowFeature(Window.FEATURE_NO_TITLE);	 
	 	setContentView(R.layout.main);
	 	SKDispID = SK_DISPID_MAIN;
    	SK_Main.SK = this;
	}

    /**
     * Rebuilds the screen named by SKDispID when the activity comes back to the foreground, for
     * example after the browser opened by SK_JumpHomePage.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SK_SetDisp_Redraw();
    }
	
    /**
     * Back goes through the screen map instead of the default finish, so inner screens return to
     * their parent.
     */
    @Override
    public void onBackPressed() {
    	SK_SetDisp_Back();
    }
    
    public int SK_GetDispID() {
    	return SKDispID;
    }
    
    /**
     * Maps each screen to its parent; leaving either result screen also stops and hides the icon
     * because it sits outside the layout that gets replaced. On the main screen the activity
     * finishes.
     */
    public void SK_SetDisp_Back() {
    	switch(SKDispID) {
    	case SK_DISPID_DICT:
    	case SK_DISPID_BGFORM:
    	case SK_DISPID_ESTFORM:
    		SKDispID = SK_DISPID_MAIN;
    		break;
    	case SK_DISPID_DICTDETAIL:
    		SKDispID = SK_DISPID_DICT;
    		break;
    	case SK_DISPID_BGRESULT:
    		SKDispID = SK_DISPID_BGFORM;
    		break;
    	case SK_DISPID_ESTRESULT:
    	case SK_DISPID_ESTDETAIL:
    		SKDispID = SK_DISPID_ESTFORM;
    		SKnoppokun.clearAnimation();
    		SKnoppokun.setVisibility(View.INVISIBLE);
    		break;
    	case SK_DISPID_MAIN:
    		finish();
    		break;
    	}
    	SK_SetDisp_Redraw();
    }
    
    /**
     * Both result IDs rebuild the graph screen, so a redraw from the text result comes back
     * showing the graph with SKDispID set to ESTRESULT.
     */
    public void SK_SetDisp_Redraw() {
    	switch(SKDispID) {
    	case SK_DISPID_DICT:
    		SK_Create_DictList();
    		break;
    	case SK_DISPID_DICTDETAIL:
    		SK_Create_DictResult();
    		break;
    	case SK_DISPID_BGFORM:
    		SK_Create_BgForm();
    		break;
    	case SK_DISPID_BGRESULT:
    		SK_Create_BgResult();
    		break;
    	case SK_DISPID_ESTFORM:
    		SK_Create_EstForm();
    		break;
    	case SK_DISPID_ESTRESULT:
    	case SK_DISPID_ESTDETAIL:
    		SK_Create_EstResult();
    		break;
    	case SK_DISPID_MAIN:
    		SK_Create_Main();
    		break;
    	}
    }
    
	public void SK_SetDisp_Main(View view) {
		SK_Create_Main();
	}
		
    public void SK_Create_Main() {
		setContentView(R.layout.main);
		SKDispID = SK_DISPID_MAIN;
	}
        
	public void SK_SetDisp_Est(View view) {
		SK_Create_EstForm();
	}
	
	/**
	 * Copies the height label, which the dialog fills with float text, into SK_Est_Height before
	 * the result screen is built, because the graph and comments read only the field.
	 */
	public void SK_SetDisp_EstResult(View view) {
		TextView tv = (TextView)findViewById(R.id.TextView07);		
		String str = tv.getText().toString();
		try {
			SK_Est_Height = Float.valueOf(str);
		} catch(NumberFormatException e) {
			SK_Est_Height = Integer.valueOf(str).floatValue();
		}
		SK_Create_EstResult();
	}
	
	public void SK_SetDisp_EstGraphDetail(View view) {
		SK_Create_EstGraphDetail();
	}

	public void SK_Close_EstGraphDetail(View view) {
		SK_Clear_EstGraphDetail();
	}

	public void SK_SetDisp_EstDetail(View view) {
		SK_Create_EstDetail();
	}

	public void SK_Est_DiaspChg(View view) {
		SK_EstDispChange();
	}

	/**
	 * Toggles between the two result views: from the graph it shows the text, and from the text it
	 * slides the graph back with its animations.
	 */
	public void SK_EstDispChange() {
		if(SK_DISPID_ESTRESULT == SKDispID) {
			SK_Create_EstDetail();
		} else {
			SK_Create_EstResult_Animation();
		}
	}
	
	/**
	 * Restores the birth date, sex image and height label from fields; the form does not read them
	 * back itself, since the picker and the height dialog update them.
	 */
	public void SK_Create_EstForm() {
		setContentView(R.layout.estform);
		SKDispID = SK_DISPID_ESTFORM;
		TextView tv_Year = (TextView)findViewById(R.id.TextView01);
		TextView tv_Month = (TextView)findViewById(R.id.TextView03);
		TextView tv_Day = (TextView)findViewById(R.id.TextView05);

		String str_year = String.valueOf(Est_Year);
		String str_month = String.valueOf(Est_Month);
		String str_day = String.valueOf(Est_Day);
		tv_Year.setText(str_year);
		tv_Month.setText(str_month);
		tv_Day.setText(str_day);


		ImageView iv = (ImageView)findViewById(R.id.ImageView08);
		if(Est_ButtonPress_boy) {
			iv.setImageResource(R.drawable.boypressed);
		} else {
			iv.setImageResource(R.drawable.girlpressed);
		}

		TextView tv_height = (TextView)findViewById(R.id.TextView07);
		tv_height.setText(String.valueOf(SK_Est_Height));
	}
	
	/**
	 * Flips the sex flag that the graph scale, the legend image and the reference height lookup
	 * all read.
	 */
	public void SK_SetDisp_EstButton(View view) {
		ImageView iv = (ImageView) view;
		if(Est_ButtonPress_boy) {
			Est_ButtonPress_boy = false;
			iv.setImageResource(R.drawable.girlpressed);
		} else {
			Est_ButtonPress_boy = true;
			iv.setImageResource(R.drawable.boypressed);
		}
	}
	
	public void SK_SetDisp_DatePicker(View view) {
		SK_ShowDatePickerDialog();
	}

    /**
     * The listener stores the picked date and derives the age in months; a date after today is
     * replaced by today and the age is set to 0.
     */
    public void SK_ShowDatePickerDialog() {
    	DatePickerDialog.OnDateSetListener mDateSetListener =
		    new DatePickerDialog.OnDateSetListener() {
		    	public void onDateSet(DatePicker view, int year, 
		    			int monthOfYear, int dayOfMonth) {
		    		Calendar cal = Calendar.getInstance();
		    		int mYear = cal.get(Calendar.YEAR);
		    		int mMonth = cal.get(Calendar.MONTH);
		    		int mDay = cal.get(Calendar.DAY_OF_MONTH);
		    		
		    		// Compares year, then month, then day, so a picked date is in the future only
		    		// if the first field that differs is larger.
		    		if((mYear < year) || ((mYear == year) && (mMonth < monthOfYear)) || ((mYear == year) && (mMonth == monthOfYear) && (mDay < dayOfMonth))) {
		    			Est_Year = mYear;
		    			// Calendar months start at 0, so Est_Month is stored 1-based for display
		    			// and the dialog below subtracts 1 again for the picker.
		    			Est_Month = mMonth+1;
		    			Est_Day = mDay;
		    			SK_GraphAge_Year = 0;
		    			SK_GraphAge_Month = 0;
		    		} else {
		    			Est_Year = year;
		    			Est_Month = monthOfYear+1;
		    			Est_Day = dayOfMonth;
		    			// Age counts calendar months and ignores the day; if today is 64 months
		    			// after the birth month, work is 64, giving 5 years and 4 months.
		    			int age_user = year*12 + monthOfYear;
		    			int age_now = mYear*12 + mMonth;
		    			int work = age_now-age_user;
		    			SK_GraphAge_Year = work/12;
		    			SK_GraphAge_Month = work%12;
		    		}
					// Rebuilds the form so the new date shows, since the labels were set from the
					// fields when the form was last built.
					SK_Create_EstForm();	
		    	}
		    };
		    
		    DatePickerDialog dialog =
			    new DatePickerDialog(this,
			    mDateSetListener,
			    Est_Year,
			    Est_Month - 1,
			    Est_Day);
		    dialog.show();
    }

	/**
	 * Each call creates a fresh GraphView and icon and adds them over the layout with
	 * addContentView; the icon goes in second, so it draws above the graph.
	 */
	public void SK_Create_EstResult() {
		setContentView(R.layout.estresult);
		SKDispID = SK_DISPID_ESTRESULT;
		
		// 右切り替えイメージのリソースを定義
		ImageView iv = (ImageView)findViewById(R.id.ImageView05);
		iv.setImageResource(R.drawable.chg_img_right);

    	// グラフ設定
		SKGraphView = new GraphView(this);
		// Has to run after the GraphView is created, since the scale reads reference heights from
		// SKGraphView.
		SKGraph_SetTextValue();
		addContentView(SKGraphView,
				new ViewGroup.LayoutParams(WC,WC));

		SKnoppokun = new ImageView(this);
		addContentView(SKnoppokun,
				new ViewGroup.LayoutParams(WC,WC));
		SKnoppokun.setImageResource(R.drawable.icon_noppokun);
	}
		
	/**
	 * Accessors expose the age, height, sex and axis range to the graph.
	 */
	public int SK_Est_GetAge_Year() {
		return SK_GraphAge_Year;
	}

	public int SK_Est_GetAge_Month() {
		return SK_GraphAge_Month;
	}

	public float SK_Est_GetHeight() {
		return SK_Est_Height;
	}

	public boolean SK_Est_GetPressed() {
		return Est_ButtonPress_boy;
	}   
		
    public int SK_Est_GetHeight_Max() {
    	return SK_Est_MaxHeight;
    }
    
    public int SK_Est_GetHeight_Min() {
    	return SK_Est_MinHeight;
    }
    
	/**
	 * Sets the axis scale and every label for the current age year: ten height labels evenly
	 * spaced between the minimum and maximum, sixteen month labels, the two extreme labels and the
	 * sex-specific legend.
	 */
	public void SKGraph_SetTextValue() {
    	int TopValue;
    	int BottomValue;

    	// 最大、最低表示の設定
    	int default_bottom = SKGraphView.SKGraph_GetDefaultData(SK_GraphAge_Year,0,Est_ButtonPress_boy);
    	// Graph values are in tenths of a centimetre: the min and max below divide them by 10 for
    	// the cm labels, and SK_Create_EstDetail does the same. The bottom takes the reference
    	// value at month 0 of the current age, subtracts 2 SD (2.6 × 20 = 52 tenths) and floors to
    	// a 10 cm step. For example, 750 gives (750 - 52) / 100 = 6.98, which truncates to 6, so
    	// BottomValue is 600 and the minimum is 60 cm.
    	BottomValue = ((int)((default_bottom-SK_HEIGHT_SD*20)/100))*100;

   		// The top uses the reference at month 3 of the next year, the last month on the x axis.
   		int default_Top = SKGraphView.SKGraph_GetDefaultData(SK_GraphAge_Year+1,3,Est_ButtonPress_boy);
   		// Rounds up to the next 10 cm step, even from an exact multiple: 1234 gives 1334 / 100 =
   		// 13, so 1300 (130 cm), and 1200 also gives 1300.
   		TopValue = (default_Top+100)/100*100;
   		
		SK_Est_MinHeight = BottomValue/10;
		SK_Est_MaxHeight = TopValue/10;

    	// Ten labels leave nine gaps; with 60 and 90 cm the step is 3.33, and rounding gives 60,
    	// 63, 67, 70, 73, 77, 80, 83, 87, 90.
    	double SKGraphBase = (SK_Est_MaxHeight - SK_Est_MinHeight)/9.0;
    	int i;
    	for(i=0;i<16;i++) {
   			String str;
   		 	if(i==0) {
   			 	str = String.valueOf(SK_GraphAge_Year)+GraphDataAgeStr[i];
 		 	} else if(12 == i) {
    			str = String.valueOf(SK_GraphAge_Year+1)+GraphDataAgeStr[i];
   		 	} else {
   		 		str = GraphDataAgeStr[i];
   		 	}
    		TextView tv = (TextView)SK.findViewById(GraphDataAgeID[i]);
    		tv.setText(str);
   		}

    	for(i=0;i<10;i++) {
    		String str = String.valueOf(Math.round(SK_Est_MinHeight+SKGraphBase*i));
    		TextView tv = (TextView)SK.findViewById(GraphDataHeightID[i]);
    		tv.setText(str);
    	}
    	
        // The extreme labels add "+" and "-" to the axis limits in whole centimetres.
        TextView tvMax = (TextView)SK.findViewById(R.id.TextView27);
        String str = String.valueOf(SK_Est_MaxHeight)+"cm+";
        tvMax.setText(str);
        TextView tvMin = (TextView)SK.findViewById(R.id.TextView28);
        str = String.valueOf(SK_Est_MinHeight)+"cm-";
        tvMin.setText(str);
		
         // 表説明セット
        ImageView iv = (ImageView)SK.findViewById(R.id.ImageView37);
        if(Est_ButtonPress_boy) {
        	iv.setImageResource(R.drawable.boy_graph_explain);
        } else {
        	iv.setImageResource(R.drawable.girl_graph_explain);
        }
    }        
	
    /**
     * Slides the icon from the display's bottom edge up to the point the graph reports, over two
     * seconds; both x values are PosX, so the motion is vertical only.
     */
    public void SK_Create_Animation() {
   		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
   		int PosX = SKGraphView.SKGraph_GetNoppokunX();
   		int PosY = SKGraphView.SKGraph_GetNoppokunY();

   		AnimationSet set = new AnimationSet(true);
   		TranslateAnimation translate = new TranslateAnimation(
   				PosX,PosX,disp.getHeight(),PosY);

   		set.addAnimation(translate);
   		set.setDuration(2000);
   		SKnoppokun.setVisibility(View.VISIBLE);
   		SKnoppokun.startAnimation(set);
   		// Fill-after keeps the icon at the end position instead of snapping back to where its
   		// layout put it.
   		set.setFillAfter(true);
   		set.setAnimationListener(new Animation.AnimationListener(){
   			public void onAnimationEnd(Animation arg0) {}
   			public void onAnimationRepeat(Animation arg0) {}
   			public void onAnimationStart(Animation arg0) {}
   		});
 	}
	
	/**
	 * Shows the SD explanation overlay and puts the graph in detail mode; the icon is stopped and
	 * hidden so it does not cover the overlay.
	 */
	public void SK_Create_EstGraphDetail() {
		TextView tv = (TextView)findViewById(R.id.DiscriptionTextView01);
 		ImageView iv = (ImageView)findViewById(R.id.ImageView35);
 		ImageView iv2 = (ImageView)findViewById(R.id.ImageView36);
 		TextView tv2 = (TextView)findViewById(R.id.TextView29);
 		ScrollView sv = (ScrollView)findViewById(R.id.ScrollView01);

 		tv.setText(SDComment);
 		
 		iv.setVisibility(View.VISIBLE);
 		iv2.setVisibility(View.VISIBLE);
 		tv2.setVisibility(View.VISIBLE);
 		sv.setVisibility(View.VISIBLE);
		SKnoppokun.clearAnimation();
		SKnoppokun.setVisibility(View.INVISIBLE);
		SKGraphView.setGraphDetailflg(true);
 		SKGraphView.invalidate();
	}
	
	/**
	 * Undoes SK_Create_EstGraphDetail and then restarts the icon's slide-in, so closing the
	 * overlay always replays the animation.
	 */
	public void SK_Clear_EstGraphDetail() {
 		ImageView iv = (ImageView)findViewById(R.id.ImageView35);
 		ImageView iv2 = (ImageView)findViewById(R.id.ImageView36);
 		TextView tv2 = (TextView)findViewById(R.id.TextView29);
 		ScrollView sv = (ScrollView)findViewById(R.id.ScrollView01);

 		iv.setVisibility(View.INVISIBLE);
 		iv2.setVisibility(View.INVISIBLE);
 		tv2.setVisibility(View.INVISIBLE);
 		sv.setVisibility(View.INVISIBLE);
		SKGraphView.setGraphDetailflg(false);
 		SKGraphView.invalidate();
 		SK_Create_Animation();
 	}

 	public void SK_Create_EstDetail() {
 		SKDispID = SK_DISPID_ESTDETAIL;
 		// Clearing the graph overlay here restarts the noppokun animation, and the end of this
 		// method cancels it and hides the image again. The screen ID is set first, so SKDispID
 		// reads ESTDETAIL throughout.
 		SK_Clear_EstGraphDetail();
 		// These views belong to the text side of the ViewFlipper, which is in the same result
 		// layout, so they can be filled before it is flipped into view.
 		TextView tv = (TextView)findViewById(R.id.DiscriptionTextView101);
 		TextView tv2 = (TextView)findViewById(R.id.TextView101);
 		TextView tv3 = (TextView)findViewById(R.id.TextView102);
 		
 		ImageView iv = (ImageView)findViewById(R.id.ImageView05);
 		iv.setImageResource(R.drawable.chg_img_left);
 		
 		String str1 = String.valueOf(SK_Est_Height)+"cm";
 		tv2.setText(str1);
 		// Looks up the reference at the exact age in years and months, then divides by 10 to get
 		// centimetres.
 		float defaultValue = SKGraphView.SKGraph_GetDefaultData(SK_GraphAge_Year,SK_GraphAge_Month,Est_ButtonPress_boy);
 		defaultValue = defaultValue/10.0f;
 		String str2 = String.valueOf(defaultValue)+"cm";
 		tv3.setText(str2);
 		
 		String comment;
 		
		// 17歳以上の場合
		if(SK_GraphAge_Year >= 17) {
			comment = EstComment[5];
		} else {
		
 		// SD here is a fixed 2.6 cm at every age. With a 110.0 cm reference, 112.6 or more picks
 		// [0], 110.0 to 112.5 picks [1], 107.5 to 109.9 picks [2], 104.8 to 107.4 picks [3] and
 		// below 104.8 picks [4]. Exactly 107.4 (mean - 1 SD) counts as [3], and exactly 104.8
 		// (mean - 2 SD) also counts as [3]. Each edge is rounded to tenths, as the reference and
 		// the SD are, so that a height on an edge equals it.
 		if(SK_Est_Height >= defaultValue) {
 			// The upper edge is rounded to tenths, like the stored heights, so that a height of
 			// exactly mean + 1 SD counts as at or above it.
 			float SKBase = Math.round((defaultValue+SK_HEIGHT_SD)*10)/10.0f;
 			if(SK_Est_Height >= SKBase) {
 				comment = EstComment[0];
 			} else {
 				comment = EstComment[1]; // 正常変化
 			}
 		} else {
 			float SKBase = Math.round((defaultValue-SK_HEIGHT_SD*2)*10)/10.0f;
 			if(SK_Est_Height < SKBase) {
 				comment = EstComment[4]; // -2SD以下
 			} else {
 				if(SK_Est_Height <= Math.round((defaultValue-SK_HEIGHT_SD)*10)/10.0f) {
 					comment = EstComment[3]; // -1SD以下
 				} else {
 					comment = EstComment[2]; // -1SD以上
 				}
 			}
 		}

		}
 		
 		tv.setText(comment);
		// Slides the text in from the right while the graph leaves to the left.
		ViewFlipper viewflipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		viewflipper.setInAnimation(inFromRight);
		viewflipper.setOutAnimation(outToLeft);
		viewflipper.showPrevious();

		// Hides the icon, which is not part of the ViewFlipper and would stay over the text
		// otherwise.
		SKnoppokun.clearAnimation();
		SKnoppokun.setVisibility(View.INVISIBLE);
	}

 	/**
 	 * Returns to the input form; the icon is cleared first because it was added outside the layout
 	 * that is about to be replaced.
 	 */
 	public void SK_ClickEvent_Est_Back(View view) {
 		SKnoppokun.clearAnimation();
 		SKnoppokun.setVisibility(View.INVISIBLE);
 		SK_SetDisp_Est(view);
 	}
 	////////////////////////////////////////////////////////////
 	// 表示遷移に伴うアニメーション処理
 	////////////////////////////////////////////////////////////
	public void SK_Create_EstResult_Animation() {
 		SKDispID = SK_DISPID_ESTRESULT;
		ViewFlipper viewflipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		viewflipper.setInAnimation(inFromLeft);
		viewflipper.setOutAnimation(outToRight);
		viewflipper.showNext();
		
		SK_Est_GraphAnimation();
		SK_Create_Animation();
		
    	// Swaps the arrow image back to the one that points to the text.
    	ImageView iv = (ImageView)findViewById(R.id.ImageView05);		
		iv.setImageResource(R.drawable.chg_img_right);
 	}
  
 	/**
 	 * Opens the height dialog at stage 0 with the child's height field as target.
 	 */
 	public void SK_ClickEvent_EST(View view) {
 		SK_DialogID = SK_DIALOG_EST;
 		SK_HDialog_State = 0;
 		SK_Create_selectDiarog(0);
 	}

	public void SK_SetDisp_BgForm(View view) {
		SK_Create_BgForm();
	}
		
    /**
     * Restores the two parent heights and the sex image from fields, so edits survive going to the
     * result screen and back.
     */
    public void SK_Create_BgForm() {			
		setContentView(R.layout.bgform);
		SKDispID = SK_DISPID_BGFORM;
		TextView tv1 = (TextView)findViewById(R.id.TextView06);
		TextView tv2 = (TextView)findViewById(R.id.TextView07);

		// 父、母身長復帰
		tv1.setText(BG_Form1);
		tv2.setText(BG_Form2);

		ImageView iv = (ImageView)findViewById(R.id.ImageView05);
		if(BG_ButtonPress_boy) {
			iv.setImageResource(R.drawable.boypressed);
		} else {
			iv.setImageResource(R.drawable.girlpressed);
		}
	}
		    
    public void SK_SetDisp_BgResult(View view) {
    		SK_GetData_Bgform();
    		SK_Create_BgResult();
    }

	/**
	 * Reads the labels through SK, so it must run while the prediction form layout is the one on
	 * screen.
	 */
	public void SK_GetData_Bgform() {
		TextView tv1 = (TextView)SK.findViewById(R.id.TextView06);
		TextView tv2 = (TextView)SK.findViewById(R.id.TextView07);
		BG_Form1 = tv1.getText().toString();
		BG_Form2 = tv2.getText().toString();
		// An empty field becomes "0.0" so that new BigDecimal in SK_Create_BgResult and
		// Float.valueOf in SK_Create_selectDiarog get parsable text.
		if(0 == BG_Form1.length()) {
			BG_Form1 = "0.0";
		}

		if(0 == BG_Form2.length()) {
			BG_Form2 = "0.0";
		}
	}
		
    /**
     * Predicts height as (father + mother ± 13) / 2 and cuts it down to one decimal place;
     * BigDecimal keeps the sum exact, and division by 2 of a finite decimal always ends.
     */
    public void SK_Create_BgResult() {
		setContentView(R.layout.bgresult);
		SKDispID = SK_DISPID_BGRESULT;
		TextView tv1;
		TextView tv2;

		tv1 = (TextView)findViewById(R.id.TextView02);
		tv2 = (TextView)findViewById(R.id.DiscriptionTextView);

		BigDecimal f1 = new BigDecimal(BG_Form1);
		BigDecimal f2 = new BigDecimal(BG_Form2);
		BigDecimal Num;

		if(BG_ButtonPress_boy) {
			// For a boy with 170.0 and 150.0: 170.0 + 150.0 + 13 = 333.0, half is 166.5. With
			// 171.3 instead, 334.3 / 2 = 167.15, which FLOOR makes 167.1.
			Num = f1.add(f2).add(BigDecimal.valueOf(13)).divide(BigDecimal.valueOf(2));
		} else {
			// For a girl with 170.0 and 150.0: 320.0 - 13 = 307.0, half is 153.5.
			Num = f1.add(f2).subtract(BigDecimal.valueOf(13)).divide(BigDecimal.valueOf(2));
		}

		BigDecimal bd = Num.setScale(1, RoundingMode.FLOOR);
		Float num2 = bd.floatValue();
		String str = Float.toString(num2);
		str = str + "cm";
		tv1.setText(str);
		tv2.setText(BgComment);

	}

	/**
	 * Flips the sex flag that SK_Create_BgResult reads to choose +13 or -13.
	 */
	public void SK_SetDisp_BGButton(View view) {
		ImageView iv = (ImageView) view;
		if(BG_ButtonPress_boy) {
			BG_ButtonPress_boy = false;
			iv.setImageResource(R.drawable.girlpressed);
		} else {
			BG_ButtonPress_boy = true;
			iv.setImageResource(R.drawable.boypressed);
		}
	}

	/**
	 * Targets the father's label; the stage is reset so the dialog starts with 10 cm bands.
	 */
	public void SK_ClickEvent_Bgform_F(View view) {
		SK_DialogID = SK_DIALOG_BG_F;
		SK_HDialog_State = 0;
		SK_Create_selectDiarog(0);
	}
	
	/**
	 * Same as the father handler but writes to the mother's label.
	 */
	public void SK_ClickEvent_Bgform_M(View view) {
		SK_DialogID = SK_DIALOG_BG_M;
		SK_HDialog_State = 0;
		SK_Create_selectDiarog(0);
	}

	public void SK_SetDisp_DictList(View view) {
		SK_Create_DictList();
	}
	
	/**
	 * Builds the glossary list with a custom adapter: every row is bold, rows that
	 * SK_Dic.isHeadLine accepts are white on gray and the rest black on white. The list then
	 * scrolls back to the last clicked row.
	 */
	public void SK_Create_DictList() {
	    setContentView(R.layout.dictionary);
	    SKDispID = SK_DISPID_DICT;

	    TestNum=0;
// カスタマイズディクトリ
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,SK_Dic.DictList) {
		public View getView(int position, View convertView,ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			String str = getItem(position);

			((TextView)view).setTypeface(Typeface.DEFAULT,Typeface.BOLD);
			if(SK_Dic.isHeadLine(str)) {
				view.setBackgroundColor(Color.GRAY);
				((TextView) view).setTextColor(Color.WHITE);
			} else {
				view.setBackgroundColor(Color.WHITE);
				((TextView) view).setTextColor(Color.BLACK);
			}
			return view;
		  }				
		};
		
		ListView lv = (ListView)findViewById(R.id.ListView01);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new MyClickAdapter());
		lv.setSelection(DictListPos);
	}
		
	/**
	 * Uses the clicked list position directly to index DictList2 and DictList3, so those arrays
	 * must line up row by row with DictList, headline rows included.
	 */
	public void SK_Create_DictResult() {
		setContentView(R.layout.dictdetail);
		SKDispID = SK_DISPID_DICTDETAIL;
		TextView otv1,otv2,otv3;

		ListView listView = (ListView)DictListAdapter;
		String DictItem = (String)listView.getItemAtPosition(DictListPos);
		otv1 = (TextView)SK.findViewById(R.id.TextView01);
		otv2 = (TextView)SK.findViewById(R.id.TextView02);
		otv3 = (TextView)SK.findViewById(R.id.DiscriptionTextView);
		otv1.setText(DictItem);
		otv2.setText(SK_Dic.DictList2[DictListPos]);
		otv3.setText(SK_Dic.DictList3[DictListPos]);
	}
	
	public void SK_SetDisp_HomePage(View view) {
		SK_JumpHomePage();
	}
	
	/**
	 * Hands SK_URL to whatever app handles ACTION_VIEW for it, which leaves this activity and
	 * later brings it back through onRestart.
	 */
	public void SK_JumpHomePage() {    	
    	Uri uri = Uri.parse(SK_URL);
		Intent i = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(i);
	}
					
	/**
	 * Stores the adapter view and position on every click, headline rows included, but opens the
	 * detail page only for non-headline rows.
	 */
	class MyClickAdapter implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> adapter,View view,int position,long id) {
			DictListAdapter = adapter;
			DictListPos = position;
			TextView tv = (TextView)view;
			String str = (String)tv.getText();
			if(SK_Dic.isHeadLine(str)) {
			} else {
				SK_Create_DictResult();
			}
		}
	}
    
    /**
     * Shows one stage of the height dialog, picked by SK_HDialog_State. Stage 0 lists 25 bands,
     * 50～59cm to 290～299cm; stage 1 sets SK_Work to (pos + 5) × 10 and lists ten whole
     * centimetres; stage 2 adds pos and lists ten tenths. Picking band 12, row 3 and row 4 gives
     * 170, 173 and finally 173.4.
     */
    public void SK_Create_selectDiarog(int pos) {
		int      i;
    	int sel = 0;
        Activity obj = SK_Main.SK;
        final Dialog dialog = new Dialog(obj);
        SK_Dialog = dialog;
        String Str[];
        
        if(SK_HDialog_State == 0) {
            switch(SK_DialogID) {
        	case SK_DIALOG_BG_F:			// 遺伝子身長予想（父）
        		// The cast binds before the division, so the float is truncated to a whole number
        		// and then integer-divided. 170.0 gives (170 - 50) / 10 = 12, the "170～179cm" row.
        		// A height below 50 gives 0 or a negative value, and the check below clamps that
        		// to 0.
        		sel =(int)(Float.valueOf(BG_Form1)-50.0f)/10;
        		break;
        	case SK_DIALOG_BG_M:			// 遺伝子身長予想（母）
        		sel =(int)(Float.valueOf(BG_Form2)-50.0f)/10;
        		break;
        	case SK_DIALOG_EST:				// 身長診断
        		// The default 60.0 cm gives (60 - 50) / 10 = 1, which the shift below makes -1 and
        		// then clamps to 0.
        		sel =(int)(SK_Est_Height-50.0f)/10;
        		break;
        	}
            // 選択位置を2行手前にずらす
            sel -= 2;
            // After the shift, the 170 cm example scrolls to row 10, leaving its own row two lines
            // below the top.
            if(sel < 0) sel = 0;
    		
        	Str = new String[25];
        	for (i = 0; i < 25; i++) {
        		Str[i] = String.valueOf((i+5)*10);
        		Str[i] = Str[i]+"～";
        		Str[i] = Str[i]+String.valueOf(((i+5)*10)+9)+"cm";
        	}
        } else if(1 == SK_HDialog_State) {
        	// 10センチ毎の設定をおこなう
        	SK_Work = (pos+5)*10;
        	Str = new String[10];
        	for (i = 0; i < 10; i++) {
        		Str[i] = String.valueOf(SK_Work+i);
        		Str[i] = Str[i]+"～";
        		Str[i] = Str[i]+String.valueOf(SK_Work+i+0.9)+"cm";
        	}
        } else {
        	SK_Work = SK_Work + pos;
        	Str = new String[10];
        	for (i = 0; i < 10; i++) {
        		// 小数点１桁表示対応
        		double Worknum;
        		Worknum = i / 10.0;
        		Str[i] = String.valueOf(SK_Work+Worknum)+"cm";
        	}
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,Str) {
			public View getView(int position, View convertView,ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setBackgroundColor(Color.WHITE);
				((TextView) view).setTextColor(Color.BLACK);
				return view;
		  }				
		};
    
        // Each stage gets a new ListView in a new Dialog; SK_Dialog points to the newest one so
        // the listener can cancel it.
        ListView lv = new ListView(obj);
        lv.setAdapter(adapter);
        dialog.setTitle("身長を選択して下さい");
        lv.setOnItemClickListener(new MyClickAdapter_height());
        lv.setSelection(sel);

        dialog.setContentView(lv);
        dialog.show();
	}
	
	/**
	 * Advances the dialog through its three stages and, at the last one, writes the height to the
	 * label chosen by SK_DialogID. The value reaches BG_Form1, BG_Form2 or SK_Est_Height only when
	 * the form's submit handler reads the label back.
	 */
	class MyClickAdapter_height implements AdapterView.OnItemClickListener {
    	public void onItemClick(AdapterView<?> adapter, View view, int position, long id){
			if(SK_HDialog_State == 0) {
    			SK_HDialog_State = 1;
				// Cancels before the call, because SK_Create_selectDiarog replaces SK_Dialog with
				// the new dialog.
				SK_Dialog.cancel();
    			SK_Create_selectDiarog(position);
    		} else if(1 == SK_HDialog_State) {
    			SK_HDialog_State = 2;
				SK_Dialog.cancel();
    			SK_Create_selectDiarog(position);
    		} else {
 				// 身長確定処理
    			SK_HDialog_State = 0;
    			float num;
    			// Made a float so position / 10.0f gives tenths: SK_Work 173.0 with row 4 gives
    			// 173.4.
    			num = position;
     			switch(SK_DialogID) {
    			case SK_DIALOG_BG_F:			// 遺伝子予想(父）
    	    		TextView tv1 = (TextView)SK.findViewById(R.id.TextView06);
    	 			tv1.setText(String.valueOf(SK_Work +  (num/10.0f)));
    	 			break;
     			case SK_DIALOG_BG_M:			// 遺伝子予想(母）
    	    		// The mother's height and the child's height both use TextView07 but in
    	    		// different layouts, so the id finds the label of whichever form is on screen.
    	    		TextView tv2 = (TextView)SK.findViewById(R.id.TextView07);
    	    		tv2.setText(String.valueOf(SK_Work + (num/10.0f)));	
    	 			break;
    			case SK_DIALOG_EST:				// 身長予想
    	    		TextView tv3 = (TextView)SK.findViewById(R.id.TextView07);
    	    		tv3.setText(String.valueOf(SK_Work + (num/10.0f))); 
    	    		break;
    	        }
 				
				SK_Dialog.cancel();
    		}
    	}
    }
	/**
	 * Fractions are of the parent's width: +1.0 starts a full width to the right. The interpolator
	 * first pulls back, then overshoots before it settles, over 500 ms.
	 */
	public static Animation inFromRightAnimation() {
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			inFromRight.setDuration(500);
			inFromRight.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
			return inFromRight;
	}

	public static Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, +0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			outtoLeft.setDuration(500);
			outtoLeft.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
			return outtoLeft;
	}

	public static Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			inFromLeft.setDuration(500);
			inFromLeft.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
			return inFromLeft;
	}

	public static Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, +0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			outtoRight.setDuration(500);
			outtoRight.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
			return outtoRight;
	}
	  
	/**
	 * Static and working on the static SKGraphView, so a result screen must have been built first;
	 * it slides the graph in from one parent width to the left.
	 */
	public static void SK_Est_GraphAnimation() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		    
		set.addAnimation(translate);
		set.setDuration(500);
		SKGraphView.startAnimation(set);
		set.setFillAfter(true);
		set.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
	}
	
	/**
	 * Treats a horizontal move of more than 100 pixels between press and release as a swipe, and
	 * only on the two result screens. Down at 300 and up at 450 passes the 400 mark, so the text
	 * screen goes back to the graph. The method returns true on every path.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float currentX;

		if(SK_DISPID_ESTRESULT == SKDispID || SK_DISPID_ESTDETAIL == SKDispID) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				lastTouchX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
				currentX = event.getX();
				if(lastTouchX+100.0f < currentX && (SK_DISPID_ESTDETAIL == SKDispID)) {
					SK_Create_EstResult_Animation();
				}
				// A left swipe works only from the graph and opens the text; on the text screen
				// the same move does nothing.
				if(lastTouchX-100.0f > currentX && (SK_DISPID_ESTRESULT == SKDispID)) {
					SK_Create_EstDetail();
				}
				break;
			}
		}
		return true;
	}
}
