package com.belvaro.batak.plus;

/**
 * R.id under the name the code uses.
 */
public final class ViewIds {

    public static final int adViewGameOver = R.id.adViewGameOver;
    public static final int besButton = R.id.besButton;
    public static final int buttonYenile = R.id.buttonYenile;
    public static final int closeButton = R.id.closeButton;
    public static final int current = R.id.current;
    public static final int currentEastPointTextView = R.id.currentEastPointTextView;
    public static final int currentNorthPointTextView = R.id.currentNorthPointTextView;
    public static final int currentSounthPointTextView = R.id.currentSounthPointTextView;
    public static final int currentWestPointTextView = R.id.currentWestPointTextView;
    public static final int desk = R.id.desk;
    public static final int eastTextView = R.id.eastTextView;
    public static final int elButton = R.id.elButton;
    public static final int esliButton = R.id.esliButton;
    public static final int gommeliButton = R.id.gommeliButton;
    public static final int ihaleliButton = R.id.ihaleliButton;
    public static final int kapatButton = R.id.kapatButton;
    public static final int karoButton = R.id.karoButton;
    public static final int kozButton = R.id.kozButton;
    public static final int kozImageView = R.id.kozImageView;
    public static final int kozMacaButton = R.id.kozMacaButton;
    public static final int kupaButton = R.id.kupaButton;
    public static final int lin = R.id.lin;
    public static final int macaButton = R.id.macaButton;
    public static final int northTextView = R.id.northTextView;
    public static final int okButton = R.id.okButton;
    public static final int onbirButton = R.id.onbirButton;
    public static final int oyuncularButton = R.id.oyuncularButton;
    public static final int oyunhiziButton = R.id.oyunhiziButton;
    public static final int paylasButton = R.id.paylasButton;
    public static final int player1 = R.id.player1;
    public static final int player2 = R.id.player2;
    public static final int player3 = R.id.player3;
    public static final int player4 = R.id.player4;
    public static final int rateButton = R.id.rateButton;
    public static final int rlBannerContainer = R.id.rlBannerContainer;
    public static final int scoreButton = R.id.scoreButton;
    public static final int sesButton = R.id.sesButton;
    public static final int sinekButton = R.id.sinekButton;
    public static final int sounthTextView = R.id.sounthTextView;
    public static final int themeButton = R.id.themeButton;
    public static final int total = R.id.total;
    public static final int totalEasthTextView = R.id.totalEasthTextView;
    public static final int totalGameCount = R.id.totalGameCount;
    public static final int totalNorthTextView = R.id.totalNorthTextView;
    public static final int totalSounthTextView = R.id.totalSounthTextView;
    public static final int totalWestTextView = R.id.totalWestTextView;
    public static final int ucButton = R.id.ucButton;
    public static final int westTextView = R.id.westTextView;
    public static final int whichCardButton = R.id.whichCardButton;
    public static final int yediButton = R.id.yediButton;
}
