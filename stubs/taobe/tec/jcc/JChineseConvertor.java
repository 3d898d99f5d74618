/*
 * Replacement for JChineseConvertor (taobe.tec.jcc, not served here), written from the app's calls:
 * simplified <-> traditional Chinese, character by character, over a small table of common
 * characters (those of the app's texts among them); characters outside it are kept.
 */
package taobe.tec.jcc;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class JChineseConvertor {

    /** SIMPLIFIED.charAt(i) is written TRADITIONAL.charAt(i) in traditional characters. */
    private static final String SIMPLIFIED = "书读说话语请让认识这们个来时会对过还没发现开关门问间长东车马鸟鱼龙风飞云电气爱学"
            + "习写体简国华汉听见观览买卖钱银铁钟级经线红绿给结统络纸总续随节阅历页题颜类显设网"
            + "应该为与无万亿专业从众优传价么乐乱亲仅伤伟侧债儿军农冲决况净减几击则刚创删别剧办"
            + "务动劳势区医协单卫却厅压县参双变叶号吗启员响团园围图圆圣场坏块坚处备复头夺奋奖妈"
            + "娱孙宝实审宽寻导将尔尝层岁岛师带帮广庆库废异张弯弹归当录忆态怀恋恶悦惊惯愿戏战执"
            + "扩扫扬护报择担拥挂挥损换据携摄摆敌数断旧晓术机杀杂权条杨极构枪标栏树样桥梦检楼欢"
            + "残毕汇沟泪洁浅测济浓润渐温湾满灭灯灵灾点热爷状独猎献环画疗盖盘码确礼离种积称稳穷"
            + "笔粮紧约纪纯纷练组细织终绍绕绝继维综缘编缩罗职联胜脑脚脸艺苏药获营蓝虑虫虽补装规"
            + "视觉计订讨训议记讲许论访证评诉词译试诗诚询详误课谁调谈谢贝负败账货质购费贴贵资赏"
            + "赛赶跃转轮软轻载较输边达运进远违连迟选递遗邮释针钢错锁键镜闪闭闻队阳阴阶际陆险隐"
            + "难鸡静韩顶项顺须顾预领频饭饮馆驾验骑鲜黄齐两尽亚钻闯宁迹尸帅杰剑狱坟凤灿烂兴举侠";
    private static final String TRADITIONAL = "書讀說話語請讓認識這們個來時會對過還沒發現開關門問間長東車馬鳥魚龍風飛雲電氣愛學"
            + "習寫體簡國華漢聽見觀覽買賣錢銀鐵鐘級經線紅綠給結統絡紙總續隨節閱歷頁題顏類顯設網"
            + "應該為與無萬億專業從眾優傳價麼樂亂親僅傷偉側債兒軍農衝決況淨減幾擊則剛創刪別劇辦"
            + "務動勞勢區醫協單衛卻廳壓縣參雙變葉號嗎啟員響團園圍圖圓聖場壞塊堅處備復頭奪奮獎媽"
            + "娛孫寶實審寬尋導將爾嘗層歲島師帶幫廣慶庫廢異張彎彈歸當錄憶態懷戀惡悅驚慣願戲戰執"
            + "擴掃揚護報擇擔擁掛揮損換據攜攝擺敵數斷舊曉術機殺雜權條楊極構槍標欄樹樣橋夢檢樓歡"
            + "殘畢匯溝淚潔淺測濟濃潤漸溫灣滿滅燈靈災點熱爺狀獨獵獻環畫療蓋盤碼確禮離種積稱穩窮"
            + "筆糧緊約紀純紛練組細織終紹繞絕繼維綜緣編縮羅職聯勝腦腳臉藝蘇藥獲營藍慮蟲雖補裝規"
            + "視覺計訂討訓議記講許論訪證評訴詞譯試詩誠詢詳誤課誰調談謝貝負敗賬貨質購費貼貴資賞"
            + "賽趕躍轉輪軟輕載較輸邊達運進遠違連遲選遞遺郵釋針鋼錯鎖鍵鏡閃閉聞隊陽陰階際陸險隱"
            + "難雞靜韓頂項順須顧預領頻飯飲館駕驗騎鮮黃齊兩盡亞鑽闖寧跡屍帥傑劍獄墳鳳燦爛興舉俠";

    private static JChineseConvertor instance;

    private final Map<Character, Character> s2t = new HashMap<>();
    private final Map<Character, Character> t2s = new HashMap<>();

    private JChineseConvertor() {
        for (int i = 0; i < SIMPLIFIED.length(); i++) {
            s2t.put(SIMPLIFIED.charAt(i), TRADITIONAL.charAt(i));
            t2s.put(TRADITIONAL.charAt(i), SIMPLIFIED.charAt(i));
        }
    }

    /** IOException is the library's signature (it reads its table from a file); this one doesn't. */
    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    public String s2t(String text) {
        return convert(text, s2t);
    }

    public String t2s(String text) {
        return convert(text, t2s);
    }

    private static String convert(String text, Map<Character, Character> table) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            Character c = table.get(text.charAt(i));
            sb.append(c != null ? c : text.charAt(i));
        }
        return sb.toString();
    }
}
