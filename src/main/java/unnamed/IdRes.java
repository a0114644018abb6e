package unnamed;

import com.belvaro.batak.plus.R;

/**
 * R.id under the name the code uses.
 */
public final class IdRes {

    public static final int bottomCenterImageview = R.id.bottomCenterImageview;
    public static final int buttonOptions = R.id.buttonOptions;
    public static final int buttonYenile = R.id.buttonYenile;
    public static final int cardDealerCenter = R.id.cardDealerCenter;
    public static final int centerBoardRelativeLay = R.id.centerBoardRelativeLay;
    public static final int changeCards = R.id.changeCards;
    public static final int eastImageView = R.id.eastImageView;
    public static final int eastPointTextView = R.id.eastPointTextView;
    public static final int eastTextView = R.id.eastTextView;
    public static final int editText1 = R.id.editText1;
    public static final int editText2 = R.id.editText2;
    public static final int editText3 = R.id.editText3;
    public static final int eightButton = R.id.eightButton;
    public static final int elevenButton = R.id.elevenButton;
    public static final int eslIGameRelLaout = R.id.eslIGameRelLaout;
    public static final int fiveButton = R.id.fiveButton;
    public static final int fourButton = R.id.fourButton;
    public static final int gameCountTextview = R.id.gameCountTextview;
    public static final int gameRelativeLayout = R.id.gameRelativeLayout;
    public static final int imageView1 = R.id.imageView1;
    public static final int infoButton = R.id.infoButton;
    public static final int kozImageView = R.id.kozImageView;
    public static final int kozLinear = R.id.kozLinear;
    public static final int leftCenterImageview = R.id.leftCenterImageview;
    public static final int nineButton = R.id.nineButton;
    public static final int northImageView = R.id.northImageView;
    public static final int northPointTextView = R.id.northPointTextView;
    public static final int northTextView = R.id.northTextView;
    public static final int okButton = R.id.okButton;
    public static final int oneButton = R.id.oneButton;
    public static final int otherCardsRelativeLayout = R.id.otherCardsRelativeLayout;
    public static final int passButton = R.id.passButton;
    public static final int rightCenterImageview = R.id.rightCenterImageview;
    public static final int rlBannerContainer = R.id.rlBannerContainer;
    public static final int rootLayout = R.id.rootLayout;
    public static final int scoreButton = R.id.scoreButton;
    public static final int sevenButton = R.id.sevenButton;
    public static final int sixButton = R.id.sixButton;
    public static final int sounthImageView = R.id.sounthImageView;
    public static final int sounthTextView = R.id.sounthTextView;
    public static final int southPointTextView = R.id.southPointTextView;
    public static final int tenButton = R.id.tenButton;
    public static final int themeImageView = R.id.themeImageView;
    public static final int theme_next = R.id.theme_next;
    public static final int theme_prev = R.id.theme_prev;
    public static final int theme_select_button = R.id.theme_select_button;
    public static final int thirteenButton = R.id.thirteenButton;
    public static final int topCenterImageview = R.id.topCenterImageview;
    public static final int treeButton = R.id.treeButton;
    public static final int twelveButton = R.id.twelveButton;
    public static final int twoButton = R.id.twoButton;
    public static final int viewpager = R.id.viewpager;
    public static final int westImageView = R.id.westImageView;
    public static final int westPointTextView = R.id.westPointTextView;
    public static final int westTextView = R.id.westTextView;
    public static final int whichCardButton = R.id.whichCardButton;
    public static final int zeroButton = R.id.zeroButton;
}
