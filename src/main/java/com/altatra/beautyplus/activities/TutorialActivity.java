/*
 * Runs a four-page tutorial in a ViewPager whose pages are FragmentTutorial instances built from
 * their position by the inner adapter. A next button moves ahead one page at a time, and a
 * page-change listener swaps which of the next and skip buttons is visible. A line indicator
 * follows the pager. Back presses are swallowed, so the skip button is the way to close the
 * screen; it is shown only on the last page and finishes the activity.
 */
package com.altatra.beautyplus.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.altatra.beautyplus.R;
import com.viewpagerindicator.LinePageIndicator;

public class TutorialActivity extends FragmentActivity {
    private static final String TAG = "TutorialActivity";
    /**
     * Page count returned by the adapter. The next button's bound of 3 and the last case in
     * onPageSelected both assume 4 pages, so changing this means updating them as well.
     */
    private static final int NUM_PAGES = 4;

    ViewPager mViewPager;

    ImageButton mImageButton;

    Button mBtnSkip;

    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mImageButton = (ImageButton) findViewById(R.id.imgBtnClose);
        mBtnSkip = (Button) findViewById(R.id.imgBtnSkip);

        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at index 3, the last page. From page 2 a tap moves to page 3, where
                // onPageSelected hides this button, so it never points past the end.
                if (mViewPager.getCurrentItem() < 3) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
            }
        });

        mBtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing happens only here, because onBackPressed is overridden to do nothing.
                finish();
            }
        });

        // Uses the support fragment manager so FragmentStatePagerAdapter can add and remove the
        // page fragments, keeping nearby pages and saving the state of the others.
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "position=" + position +
                        positionOffset + "-positionOffset=" + positionOffset
                        + "-positionOffsetPixels=" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 to 2 show the next button with the same icon and hide skip. Page 3
                // reverses this, so skip is the only control left. Any other position leaves both
                // buttons as they are.
                switch (position) {
                    case 0:
                        mImageButton.setVisibility(View.VISIBLE);
                        mBtnSkip.setVisibility(View.INVISIBLE);

                        mImageButton.setImageResource(R.drawable.ic_next_128_10);
                        break;
                    case 1:
                        mImageButton.setVisibility(View.VISIBLE);
                        mBtnSkip.setVisibility(View.INVISIBLE);

                        mImageButton.setImageResource(R.drawable.ic_next_128_10);
                        break;
                    case 2:
                        mImageButton.setVisibility(View.VISIBLE);
                        mBtnSkip.setVisibility(View.INVISIBLE);

                        mImageButton.setImageResource(R.drawable.ic_next_128_10);
                        break;
                    case 3:
                        mImageButton.setVisibility(View.INVISIBLE);
                        mBtnSkip.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "state=" + state);
            }
        });

// Bind the page indicator to the view pager
        LinePageIndicator pageIndicator = (LinePageIndicator) findViewById(R.id.circlePageIndicator);
        pageIndicator.setViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        // disable back button.
    }

    /**
     * A simple pager adapter that represents 4 tutorial fragments, in sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position gets a new fragment from the factory with its index; the adapter keeps
            // no fragments itself.
            return FragmentTutorial.newInstance(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

}
