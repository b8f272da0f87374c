/*
 * Fragment showing one of nine page images. setCurrentIndex stores the index in the arguments
 * bundle, onCreate reads it back from there, and onCreateView maps it to a drawable in reverse
 * order.
 */
package com.dranonor.suratwaqiah;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Shows one page image. The pager sets its index before the view is created; it is kept in the
 * arguments, so a page that the system recreates shows its own image again.
 */
public class MyFragment extends Fragment{

    int mCurrentIndex;
    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args=getArguments();
        // Arguments must be set through setCurrentIndex before the fragment is created; without
        // them getArguments returns null and this line throws.
        mCurrentIndex = args.getInt("index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.myfragment_layout, container, false);

        ImageView iv=v.findViewById(R.id.iv);
        // The index runs backwards through the drawables: index 0 shows pg9 and index 8 shows pg1.
        // Any other index sets no image, leaving the ImageView as the layout defines it.
        if(mCurrentIndex==8) {
            iv.setImageResource(R.drawable.pg1);
        }
        else if(mCurrentIndex==7) {
            iv.setImageResource(R.drawable.pg2);
        }
        else if(mCurrentIndex==6) {
            iv.setImageResource(R.drawable.pg3);
        }
        else if(mCurrentIndex==5) {
            iv.setImageResource(R.drawable.pg4);
        }
        else if(mCurrentIndex==4) {
            iv.setImageResource(R.drawable.pg5);
        }
        else if(mCurrentIndex==3) {
            iv.setImageResource(R.drawable.pg6);
        }
        else if(mCurrentIndex==2) {
            iv.setImageResource(R.drawable.pg7);
        }
        else if(mCurrentIndex==1) {
            iv.setImageResource(R.drawable.pg8);
        }
        else if(mCurrentIndex==0) {
            iv.setImageResource(R.drawable.pg9);
        }
        return v;
    }

    /**
     * Replaces any existing arguments with a new bundle holding only the index.
     */
    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }
}
