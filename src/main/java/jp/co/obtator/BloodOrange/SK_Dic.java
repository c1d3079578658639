/*
 * Holds the glossary as three arrays read by the same row index. DictList gives the shown text,
 * DictList2 the reading and DictList3 the explanation, so adding or moving a term means editing
 * all three at one index. isHeadLine tells a kana headline from a term by its empty explanation.
 */
package jp.co.obtator.BloodOrange;

// 用語辞書データ
public class SK_Dic {

	/**
	 * The rows of the dictionary list: kana headlines, each followed by its terms.
	 * DictList2 (the reading) and DictList3 (the explanation) line up with it row for row, and a
	 * headline row has empty text in both.
	 */
	static final String[] DictList = {
		"あ行",
		"遺伝",
		"SD値",
		"か行",
		"月齢",
		"骨端線",
		"さ行",
		"睡眠",
		"成長曲線",
		"成長ホルモン",
		"は行",
		"標準偏差",
		"平均身長",
	};

	static final String[] DictList2 = {
		"",
		"いでん",
		"えすでぃーち",
		"",
		"げつれい",
		"こったんせん",
		"",
		"すいみん",
		"せいちょうきょくせん",
		"せいちょうほるもん",
		"",
		"ひょうじゅんへんさ",
		"へいきんしんちょう",
	};

	static final String[] DictList3 = {
		"",
		"親から子へ体の特徴が受け継がれること。身長も親の身長の影響を受けますが、それだけで決まるわけではなく、栄養・睡眠・運動などの生活習慣も大きくかかわります。",
		"お子さまの身長が、同じ月齢の平均身長から標準偏差いくつ分離れているかを表す数値です。0が平均で、-2SDより低い場合は低身長と考えられ、検査がすすめられます。",
		"",
		"生まれてからの月数で数えた年齢です。このアプリでは生年月日から月齢を求め、その月齢の平均身長とお子さまの身長を比べます。",
		"骨の両端にある軟骨の部分で、ここが伸びることで身長が伸びます。思春期の終わりごろに固まり、その後は身長がほとんど伸びなくなります。",
		"",
		"深い睡眠の間に成長ホルモンが多く分泌されます。成長期のお子さまには、毎日決まった時間に十分な睡眠をとることが大切です。",
		"年齢や月齢ごとの身長の平均と、そのばらつきを線で表したグラフです。お子さまの身長を書き込むと、成長の様子がわかります。",
		"脳の下垂体から分泌され、骨端線に働いて骨を伸ばすホルモンです。睡眠中や運動のあとに多く分泌されます。",
		"",
		"データが平均からどのくらい散らばっているかを表す尺度で、SD（Standard Deviation）ともいいます。平均から±2SDの範囲に全体の約95％が入ります。",
		"同じ性別・同じ月齢の子どもの身長の平均値です。成長曲線の中心の線にあたります。",
	};

	// 見出し行の判定（読みも説明もない行）
	static boolean isHeadLine(String str) {
		// Linear search in which the first row whose text equals str decides. Example: "か行" is row
		// 3, whose DictList3 entry is empty, so the result is true; "月齢" is row 4, which has text,
		// so the result is false.
		for (int i = 0; i < DictList.length; i++) {
			if (DictList[i].equals(str)) {
				return DictList3[i].length() == 0;
			}
		}
		// A string not in the list, null included, counts as no headline.
		return false;
	}
}
