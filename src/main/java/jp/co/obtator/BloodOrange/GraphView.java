/*
 * Draws two height curves on the estimate-result screen and maps heights to pixel positions on a
 * chart whose axes are laid out as separate views. On its first draw after construction, onDraw
 * caches the screen centers of sixteen column image views and ten row image views, copies the
 * user's age, height and chosen table from the SK_Main context, and starts that activity's
 * animation. After that, unless the detail flag is set, each draw plots the chosen table's row for
 * the age as a polyline, then plots the same row lowered by two SD steps in yellow. A height
 * becomes a Y pixel by reading the ten axis TextView labels and interpolating linearly between the
 * two labels around the value. All chart state is static, so every instance shares it.
 */
package jp.co.obtator.BloodOrange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// グラフのビュークラス
public class GraphView extends View{

	// 画面ID
	static final int SK_DISPID_MAIN = 0;
	static final int SK_DISPID_DICT = 1;
	static final int SK_DISPID_DICTDETAIL = 2;
	static final int SK_DISPID_BGFORM = 3;
	static final int SK_DISPID_BGRESULT = 4;
	static final int SK_DISPID_ESTFORM = 5;
	/**
	 * onDraw compares SK.SK_GetDispID() against this ID and draws nothing on any other screen.
	 */
	static final int SK_DISPID_ESTRESULT = 6;
	static final int SK_DISPID_ESTDETAIL = 7;

	// MainActivityのインスタンス
	static SK_Main SK;

	// グラフのデータ用
	static boolean SK_Graph_DrawFlg;// グラフ描画の状態
	/**
	 * Filled by SKGraph_ViewPosGet with the X centers of the sixteen column markers, and indexed
	 * by table column.
	 */
	static int[] GraphData_PosX = new int[16];
	/**
	 * Filled with the Y centers of the ten row markers. Entry 9-i lines up with label i of
	 * GraphHeightTextID.
	 */
	static int[] GraphData_PosY = new int[10];
	static int SK_Graph_Age_Year;
	static int SK_Graph_Age_Month;
	static ImageView SKnoppokun;
	/**
	 * Uses the same unit as the axis labels. Multiplying by 10 gives the tenths that the tables
	 * and the parsed labels use.
	 */
	static float SK_UserHeight;
	static float SK_Height_dot_01cm;
	static int SK_MinHeight;
	static int SK_MaxHeight;
	static boolean SK_GraphDetail_draw;
	/**
	 * Measured in table units, so a b2SD curve sits 52 units (5.2 label units) below the main one.
	 */
	final int SK_GRAPH_SD = 26;
	/**
	 * Points at GraphData_Boy or GraphData_Girl, whichever SKGraph_GetGraphInfo chose. It must be
	 * set before SKGraph_GetPosY runs.
	 */
	static int[][] GraphData;
	/**
	 * The search loops stop at the first label that reaches the target, so these labels must rise
	 * with the index.
	 */
	static final int[] GraphHeightTextID ={
    	R.id.TextView10,R.id.TextView09,R.id.TextView08,R.id.TextView07,R.id.TextView06,
    	R.id.TextView05,R.id.TextView04,R.id.TextView03,R.id.TextView02,R.id.TextView01
        };
    static final int[] GraphDataID_X ={
    	R.id.ImageView08,R.id.ImageView09,R.id.ImageView10,R.id.ImageView11,R.id.ImageView12,
    	R.id.ImageView13,R.id.ImageView14,R.id.ImageView15,R.id.ImageView16,R.id.ImageView17,
    	R.id.ImageView18,R.id.ImageView19,R.id.ImageView20,R.id.ImageView21,R.id.ImageView22,
    	R.id.ImageView23
        };
    static final int[] GraphDataID_Y ={
    	R.id.ImageView25,R.id.ImageView26,R.id.ImageView27,R.id.ImageView28,R.id.ImageView29,
    	R.id.ImageView30,R.id.ImageView31,R.id.ImageView32,R.id.ImageView33,R.id.ImageView34
        };

	/**
	 * Holds 19 rows (index 0 to 18) of 16 heights in tenths of a label unit. The first four
	 * entries of each row repeat the last four of the row before.
	 */
	final static int[][] GraphData_Boy = 	{
		 {490,535,579,614,642,662,678,692,705,717,728,739,750,760,769,778,},
		 {750,760,769,778,787,796,805,814,823,831,839,847,854,862,869,876,},
		 {854,862,869,876,883,889,896,902,908,915,921,927,933,940,946,951,},
		 {933,940,946,951,957,963,969,975,980,986,991,997,1002,1008,1013,1019,},
		 {1002,1008,1013,1019,1024,1030,1035,1040,1046,1051,1056,1062,1067,1073,1078,1083,},
		 {1067,1073,1078,1083,1089,1094,1100,1105,1111,1116,1122,1127,1133,1139,1145,1150,},
		 {1133,1139,1145,1150,1156,1161,1167,1172,1177,1182,1186,1191,1196,1201,1206,1211,},
		 {1196,1201,1206,1211,1215,1220,1225,1230,1234,1239,1244,1248,1253,1258,1262,1267,},
		 {1253,1258,1262,1267,1272,1276,1281,1286,1290,1295,1299,1304,1309,1313,1318,1322,},
		 {1309,1313,1318,1322,1327,1331,1336,1341,1345,1350,1354,1359,1364,1368,1373,1377,},
		 {1364,1368,1373,1377,1382,1386,1391,1396,1401,1407,1412,1417,1422,1427,1432,1438,},
		 {1422,1427,1432,1438,1443,1448,1453,1459,1466,1472,1478,1485,1491,1497,1504,1510,},
		 {1491,1497,1504,1510,1516,1523,1529,1535,1541,1547,1553,1559,1565,1570,1576,1582,},
		 {1565,1570,1576,1582,1588,1594,1600,1605,1609,1614,1618,1623,1628,1632,1637,1641,},
		 {1628,1632,1637,1641,1646,1650,1655,1658,1660,1663,1665,1668,1671,1673,1676,1678,},
		 {1671,1673,1676,1678,1681,1683,1686,1687,1689,1690,1691,1692,1694,1695,1696,1697,},
		 {1694,1695,1696,1697,1699,1700,1701,1702,1702,1703,1703,1704,1705,1705,1706,1706,},
		 {1705,1705,1706,1706,1707,1707,1708,1708,1708,1708,1708,1708,1708,1708,1708,1708,},
		 {1708,1708,1708,1708,1708,1708,1708,1708,1708,1708,1708,1708,1708,1708,1708,1708,},
	 };

	final static int[][] GraphData_Girl = 	{
			{484,526,567,600,626,646,662,675,689,700,712,723,734,745,755,765,},
			{734,745,755,765,775,784,794,803,812,820,828,835,843,850,857,864,},
			{843,850,857,864,871,877,884,890,896,903,909,916,922,928,935,941,},
			{922,928,935,941,947,953,959,965,971,977,983,989,995,1000,1006,1012,},
			{995,1000,1006,1012,1017,1023,1028,1034,1039,1045,1050,1056,1062,1067,1073,1078,},
			{1062,1067,1073,1078,1084,1089,1095,1100,1106,1111,1116,1122,1127,1133,1138,1141,},
			{1127,1133,1138,1141,1146,1152,1158,1163,1168,1173,1178,1183,1188,1192,1197,1202,},
			{1188,1192,1197,1202,1207,1212,1217,1222,1227,1232,1236,1241,1246,1251,1256,1261,},
			{1246,1251,1256,1261,1265,1270,1275,1280,1285,1290,1295,1300,1305,1310,1315,1320,},
			{1305,1310,1315,1320,1325,1330,1335,1341,1346,1352,1358,1363,1369,1375,1380,1386,},
			{1369,1375,1380,1386,1392,1397,1403,1409,1414,1420,1426,1431,1437,1443,1448,1454,},
			{1437,1443,1448,1454,1460,1465,1471,1475,1479,1484,1488,1492,1496,1500,1504,1509,},
			{1496,1500,1504,1509,1513,1517,1521,1524,1526,1529,1531,1534,1536,1539,1541,1544,},
			{1536,1539,1541,1544,1546,1549,1551,1552,1554,1555,1557,1558,1560,1561,1562,1564,},
			{1560,1561,1562,1564,1565,1567,1568,1568,1569,1569,1570,1570,1571,1571,1571,1572,},
			{1571,1571,1571,1572,1572,1573,1573,1573,1574,1574,1574,1575,1575,1575,1576,1576,},
			{1575,1575,1576,1576,1576,1577,1577,1577,1578,1578,1578,1579,1579,1579,1580,1580,},
			{1579,1579,1580,1580,1580,1581,1581,1579,1579,1579,1579,1579,1579,1579,1579,1579,},
			{1579,1579,1579,1579,1579,1579,1579,1579,1579,1579,1579,1579,1579,1579,1579,1579,},
	 };

	/**
	 * The context must be an SK_Main, or the cast throws. Each new view also replaces the static
	 * SK and clears both flags, so positions are read again on the next draw.
	 */
	public GraphView(Context context) {
		super(context);

		SK =(SK_Main)context;
		SK_Graph_DrawFlg = false;
		SK_GraphDetail_draw = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);

		// 結果画面以外の場合は処理をPASSする
		if (SK_DISPID_ESTRESULT == SK.SK_GetDispID()){

			// The caching runs inside onDraw because it needs laid-out views, which
			// getGlobalVisibleRect can measure by then. GetGraphInfo must also run before drawing,
			// since drawing reads GraphData and the age year.
			if (!SK_Graph_DrawFlg){
				SK_Graph_DrawFlg = true;
				// 位置(CPを検索する)
				SKGraph_ViewPosGet();
				// グラフ情報取得
				SKGraph_GetGraphInfo();
				// 登ってくる画像を設定
				SK.SK_Create_Animation();
			}

			// 詳細画面or起動時は描画しない
			if (!SK_GraphDetail_draw){
				// The yellow b2SD curve comes second, so it overlaps the main curve where the two
				// cross.
				SKGraph_Draw(canvas,false);
				SKGraph_Draw(canvas,true);
			}

		}

	}

	// グラフ詳細画面の表示ﾌﾗｸﾞOn/OFF
	public void setGraphDetailflg(boolean OnOff){
		SK_GraphDetail_draw = OnOff;
	}

	// ノっぽくん画像の左端X座標
	public int SKGraph_GetNoppokunX(){
		// Centers the image on the column for the age month. It reads SK_Main's static image, not
		// the field of the same name here.
		return GraphData_PosX[SK_Graph_Age_Month] - SK_Main.SKnoppokun.getWidth()/2;
	}

	// ノっぽくんの身長に対応するY座標
	public int SKGraph_GetNoppokunY(){

		int i;
		TextView tv;
		int val1 = 0, TgtHeight;
		int val2 = 0;

		// The cast truncates. For example, 105.37 becomes 1053.
		TgtHeight = (int)(SK_UserHeight * 10);

		// まずノっぽくんの身長から該当するレンジを調べる
		for (i = 0;i < 10;i++){
			tv = (TextView)SK.findViewById(GraphHeightTextID[i]);
			val1 = Integer.parseInt((String)tv.getText()) * 10;
			if (val1 >= TgtHeight){
				break;
			}
		}
		// A height at or below the lowest label pins to that label's row, and a height above every
		// label pins to the top row, with no extrapolation.
		if (i == 0){
			return GraphData_PosY[9];
		}else if (i > 9){
			return GraphData_PosY[0];
		}else{
			// Worked example: labels 100 and 110 give val2=1000 and val1=1100. With PosY[9-i]=200
			// and PosY[10-i]=300, dot_01cm is 1.0, so a target of 1050 maps to 250.
			int val_dot = GraphData_PosY[9-(i-1)] - GraphData_PosY[9-i];
			tv = (TextView)SK.findViewById(GraphHeightTextID[i-1]);
			val2 = Integer.parseInt((String)tv.getText()) * 10;
			float dot_01cm = (float)val_dot / (val1-val2);
			return (int)(GraphData_PosY[9-i] + (val1 - TgtHeight) * dot_01cm);
		}

	}

	public int SKGraph_GetDefaultData(int Year,int Month,boolean BoyPressed){
		// パラメータ検証
		int year = Year;
		// Years above 18 reuse the last row. Month is not clamped and must be a valid column, 0 to
		// 15.
		if (18 < year){ year = 18; }

		if(BoyPressed){
			return GraphData_Boy[year][Month];
		}else{
			return GraphData_Girl[year][Month];
		}
	}

	public void SKGraph_GetGraphInfo(){

		SK_MaxHeight = SK.SK_Est_GetHeight_Max();
		SK_MinHeight = SK.SK_Est_GetHeight_Min();
		SK_UserHeight = SK.SK_Est_GetHeight();
		SK_Graph_Age_Year = SK.SK_Est_GetAge_Year();
		// The month is not clamped here, and SKGraph_GetNoppokunX later uses it as an index into
		// GraphData_PosX.
		if (18 < SK_Graph_Age_Year){ SK_Graph_Age_Year = 18; }
		SK_Graph_Age_Month = SK.SK_Est_GetAge_Month();
		boolean BoyPressed = SK.SK_Est_GetPressed();

		if(BoyPressed){
			GraphData=GraphData_Boy;
		}else{
			GraphData=GraphData_Girl;
		}

	}

	public void SKGraph_ViewPosGet(){

		int i;
		ImageView iv;
		Rect rect = new Rect();

		// Every row marker center is lifted by this dimension so the curve lines up with the label
		// text.
		int Size = this.getResources().getDimensionPixelSize(R.dimen.Image_Offset);

		for (i = 0;i < 16;i++){
			iv = (ImageView)SK.findViewById(GraphDataID_X[i]);
			// The coordinates are window-global, as getGlobalVisibleRect returns them, and the
			// Canvas coordinates are taken to be the same.
			iv.getGlobalVisibleRect(rect);
			GraphData_PosX[i] = rect.centerX();
		}
		for (i = 0;i < 10;i++){
			iv = (ImageView)SK.findViewById(GraphDataID_Y[i]);
			iv.getGlobalVisibleRect(rect);

			// 微調整
			GraphData_PosY[i] = rect.centerY() - Size;
		}

	}

	//-------- F U N C T I O N -------------
	public int SKGraph_GetPosY(int PosX, boolean b2SD){

		int i;
		TextView tv;
		int val1 = 0, val2;

		// 2SDMAXの場合、少し計算がシビアになるので微調整値を挿入
		int Offset = 0;
		// Lowering the looked-up value by 2 SD shifts the curve.
		if (b2SD){ Offset = SK_GRAPH_SD * 2; 	}

		for (i = 0;i < 10;i++){
			tv = (TextView)SK.findViewById(GraphHeightTextID[i]);
			val1 = Integer.parseInt((String)tv.getText()) * 10;
			if (val1 >= GraphData[SK_Graph_Age_Year][PosX]-Offset){
				break;
			}
		}
		// Keeps the i-1 and 9-i lookups inside the ten labels. Past the top, the last label pair
		// is extended, and at or below the bottom, the first pair.
		if (i == 0){
			// Below the lowest label, val1 is reread for label 1 so that the first label pair
			// extrapolates downward. When i>9, val1 already holds label 9 from the last pass of
			// the loop.
			i = 1;
			tv = (TextView)SK.findViewById(GraphHeightTextID[i]);
			val1 = Integer.parseInt((String)tv.getText()) * 10;
		}
		if (i > 9){			i = 9;	}

		int val_dot = GraphData_PosY[9-(i-1)] - GraphData_PosY[9-i];
		tv = (TextView)SK.findViewById(GraphHeightTextID[i-1]);
		val2 = Integer.parseInt((String)tv.getText()) * 10;
		// 何ドットで0.1cm？
		float dot_01cm = (float)val_dot / (val1-val2);
		// 微調整
		return ((int)(GraphData_PosY[9-i] + (val1 - (GraphData[SK_Graph_Age_Year][PosX]-Offset)) * dot_01cm) + 2);
	}

	//-------- F U N C T I O N -------------
	public void SKGraph_Draw(Canvas canvas, boolean b2SD){

		// 最初の値を取得しておく
		Paint paint = new Paint();
		paint.setAntiAlias(true); // エッジをぼかす

		int prePosX = GraphData_PosX[0];
		// The first pass of the loop draws a zero-length segment from point 0 to itself, and the
		// later passes join each column to the one before it.
		int prePosY = SKGraph_GetPosY(0, b2SD);
		for (int i = 0; i < 16; i++){

			int nowPosX = GraphData_PosX[i];
			int nowPosY = SKGraph_GetPosY(i, b2SD);

			// A b2SD curve is yellow. Otherwise the color follows SK_Est_GetPressed: blue when it
			// is true (the same flag that picks GraphData_Boy), red otherwise.
			if (b2SD) {
				paint.setColor(Color.YELLOW);
			}
			else if (SK.SK_Est_GetPressed()){
				paint.setColor(Color.BLUE);
			}else{
				paint.setColor(Color.RED);
			}
			paint.setStrokeWidth(5); 			// 線の太さ
			canvas.drawLine(prePosX, prePosY, nowPosX, nowPosY, paint);

			// 古いポイント
			prePosX = nowPosX;
			prePosY = nowPosY;

		}

	}


}
