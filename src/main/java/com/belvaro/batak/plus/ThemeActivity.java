package com.belvaro.batak.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Theme selection page
 *
 */
public class ThemeActivity
		extends Activity
		implements ViewPager.OnPageChangeListener
{

	/**
	 * Starts true and stays true when the intent has no extras or reading them throws. If extras
	 * exist without the "fromSplash" key, it becomes false.
	 */
	public boolean fromSplash = true;

	public ViewPager viewPager;

	/**
	 * Kept in step by swipes (onPageSelected) and by the prev/next buttons. confirmSelection saves
	 * the theme at this index.
	 */
	public int currentPage = 0;

	//The count must be equal to the themes items count
	public int pageCount = 6;

	// Navigation buttons
	public ImageView prevButton;
	public ImageView nextButton;

	/**
	 * Makes finishWithResult run only once, so MainActivity cannot be started twice by repeated
	 * calls.
	 */
	public boolean finishing = false;
	/**
	 * A second back press is ignored, so the selection is confirmed only once.
	 */
	public boolean backPressed = false;

	// Used by the adapter to get the preview image of a page
	private int getPreviewResIdAt (int position)
	{
		return getPreviewResId (position);
	}

	// Used by the click listeners to read the page count

	private int getPageCount ()
	{
		return pageCount;
	}

	// Used by the click listeners to read the current page index

	private int getCurrentPage ()
	{
		return currentPage;
	}

	// Used by the click listeners to update the current page index

	private void setCurrentPage (int page)
	{
		currentPage = page;
	}

	/**
	 * Builds one inflated view per position on demand. The view itself is the key object returned
	 * to the pager.
	 */
	public class ThemePagerAdapter extends PagerAdapter
	{

		public Context context;

		public ThemePagerAdapter (Context context)
		{
			this.context = context;
		}

		@Override
		public int getCount ()
		{
			return getPageCount ();
		}

		@Override
		public boolean isViewFromObject (View view, Object o)
		{
			// instantiateItem returns the view itself, so an identity check is enough.
			return view == o;
		}

		@Override
		public void destroyItem (ViewGroup container, int position, Object object)
		{
			container.removeView ((View) object);
		}

		@Override
		public CharSequence getPageTitle (int position)
		{
			return "" + position;
		}

		@Override
		public Object instantiateItem (final ViewGroup container, int position)
		{

			// Passing false keeps attaching to the addView call below. Attaching here as well
			// would make addView fail, because the child would already have a parent.
			View itemView = LayoutInflater.from (context).inflate (R.layout.theme_page_item, container, false);
			ImageView img = itemView.findViewById (R.id.themeImageView);
			img.setImageResource (getPreviewResIdAt (position));

			container.addView (itemView);

			return itemView;
		}

	}

	/**
	 * Returns the theme preview ID for the given page index
	 *
	 * @param position
	 *            : Theme index
	 * @return - R.drawable.theme_preview_id
	 */
	public final int getPreviewResId (int position)
	{
		return getThemeForIndex (position).getPreviewResId();
	}

	/**
	 * Returns the theme for the given page index
	 *
	 * @param position
	 *            : Theme index
	 * @return Theme
	 */
	public final ThemePrefs.Theme getThemeForIndex (int position)
	{
		// Any index outside 0..5 yields Theme.DEFAULT.
		return ThemePrefs.getThemeByIndex (position);
	}

	/**
	 * After all done, sends back to main page
	 *
	 * @param selectedTheme
	 *            : true if a different theme was selected
	 */
	public void finishWithResult (final boolean selectedTheme)
	{
		if (finishing) {
			return;
		}
		finishing = true;
		// From the splash screen, MainActivity starts after 100 ms and this activity finishes 400
		// ms later, about 500 ms after the call. No result is set on this path.
		if (fromSplash) {
			new Handler().postDelayed (new Runnable() {

				@Override
				public void run ()
				{

					Intent intent = new Intent (ThemeActivity.this, MainActivity.class);
					ThemeActivity.this.startActivity (intent);

					new Handler().postDelayed (new Runnable() {

						@Override
						public void run ()
						{
							ThemeActivity.this.finish();
						}
					}, 400);
				}
			}, 100);

		} else {
			Bundle bundle = new Bundle();
			// The caller reads "selected_new_theme". The result code is RESULT_OK only when the
			// theme changed.
			bundle.putBoolean ("selected_new_theme", selectedTheme);
			final Intent mIntent = new Intent();
			mIntent.putExtras (bundle);
			// finish and send flag to inform if selectedTheme is changed.
			setResult (selectedTheme ? RESULT_OK : RESULT_CANCELED, mIntent);
			finish();
		}
	}

	/**
	 * Smoothly go to the selected theme
	 *
	 * @param themeNo
	 *            : Index of the theme
	 */
	public final void selectPage (int themeNo)
	{
		// onPageSelected later sets the same value again after the pager moves.
		currentPage = themeNo;
		viewPager.setCurrentItem (themeNo, true);

	}

	/**
	 * Saves the theme of the current page and finishes
	 */
	public final void confirmSelection ()
	{
		// Any page outside 0..5 is saved as theme 0.
		if (currentPage < 0)
			currentPage = 0;
		if (currentPage >= 6)
			currentPage = 0;
		// Read the stored index before saving, so the comparison below can detect a change.
		int selectedThemeIndex = ThemePrefs.getSelectedThemeIndex (this);
		ThemePrefs.Theme selectedTheme = getThemeForIndex (currentPage);
		ThemePrefs.saveSelectedTheme (this, selectedTheme.getIndex());
		// With nothing stored yet, the old index reads as 0, so choosing theme 0 the first time
		// counts as unchanged.
		finishWithResult (selectedTheme.getIndex() != selectedThemeIndex);
	}

	// Updates the visual state of previous and next navigation buttons

	public final void updateNavButtons ()
	{
		// At either end the button is only dimmed to 0.85 and stays clickable. The click handlers
		// do the bounds check.
		if (currentPage <= 0) {
			prevButton.setAlpha (0.85f);
		} else {
			prevButton.setAlpha (1f);
		}

		if (currentPage >= (pageCount - 1)) {
			nextButton.setAlpha (0.85f);
		} else {
			nextButton.setAlpha (1f);
		}
	}

	/**
	 * Back key confirms the theme of the current page
	 *
	 */

	@Override
	public void onBackPressed ()
	{
		if (backPressed) {
			return;
		}
		backPressed = true;
		confirmSelection();
	}

	/**
	 * Activity on create
	 *
	 * @param savedInstanceState
	 *            : Data from previous state
	 */
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);

		// Must come before setContentView, which the platform requires for window features.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		setContentView (R.layout.activity_theme);

		getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow()
				.setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		viewPager = (ViewPager) findViewById (R.id.viewpager);
		ThemePagerAdapter mPagerAdapter = new ThemePagerAdapter (this);
		viewPager.setAdapter (mPagerAdapter);
		viewPager.setClipToPadding (false);

		viewPager.setOnPageChangeListener (this);
		// set the page margin once the pager has been laid out
		viewPager.post (new Runnable() {

			@Override
			public void run ()
			{
				((ViewPager) findViewById (R.id.viewpager)).setPageMargin (20);
			}
		});

		/**
		 * Select button click
		 */
		ImageView btnSelect = (ImageView) findViewById (R.id.theme_select_button);
		btnSelect.setOnClickListener (new View.OnClickListener() {

			@Override
			public void onClick (View view)
			{
				confirmSelection();
			}

		});

		/**
		 * Previous button click
		 */
		prevButton = (ImageView) findViewById (R.id.theme_prev);
		prevButton.setOnClickListener (new View.OnClickListener() {

			@Override
			public void onClick (View view)
			{
				// The index changes only while a previous page exists, so it never goes below 0.
				if (getCurrentPage() > 0) {
					setCurrentPage (getCurrentPage() - 1);
					selectPage (getCurrentPage());
				}
			}

		});

		/**
		 * Next button click
		 */
		nextButton = (ImageView) findViewById (R.id.theme_next);
		nextButton.setOnClickListener (new View.OnClickListener() {

			@Override
			public void onClick (View view)
			{
				// The index changes only while a next page exists, so it never goes past pageCount
				// - 1.
				if (getCurrentPage() < getPageCount() - 1) {
					setCurrentPage (getCurrentPage() + 1);
					selectPage (getCurrentPage());
				}

			}

		});
		try {
			if (getIntent().getExtras() != null) {
				fromSplash = getIntent().getExtras().getBoolean ("fromSplash", false);
			}

		} catch (Exception e) {
			fromSplash = true;
		}
		// The first page is shown at start, so the previous button starts dimmed.
		updateNavButtons();

	}

	@Override
	public void onResume () {
		super.onResume();
	}

	/**
	 * Called when a new page becomes selected
	 * @param position
	 *            : Index of the selected page
	 */

	@Override
	public void onPageSelected (int position)
	{
		currentPage = position;
		updateNavButtons();
	}

	/**
	 * Called while the pages are being scrolled
	 * @param position
	 *            : Index of the first visible page
	 */

	@Override
	public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
	{

	}

	/**
	 * Called when the scroll state changes.
	 * @param state
	 *            : The new scroll state
	 */
	@Override
	public void onPageScrollStateChanged (int state)
	{

	}
}
