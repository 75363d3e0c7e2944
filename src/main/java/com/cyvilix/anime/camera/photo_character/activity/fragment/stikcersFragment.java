/*
 * Fills a grid with the stickers of one category, taking them from one of nine asset folders
 * chosen by position. The folder names come from the sticker_1 to sticker_9 string resources.
 * onAttach stores the host, which must be an EditActivity. onCreateView then runs init, which
 * lists the folder into a stickerItemsAdapter, makes the host's viewPager visible and wires grid
 * clicks. A click builds an asset URI from the adapter's folder and the file name, turns it into
 * clip art and hands it to the host's AddClipArt. init relies on onAttach having already run,
 * because it uses mInstance.
 */
package com.cyvilix.anime.camera.photo_character.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.cyvilix.anime.camera.photo_character.R;
import com.cyvilix.anime.camera.photo_character.activity.EditActivity;
import com.cyvilix.anime.camera.photo_character.adapter.stickerItemsAdapter;
import com.cyvilix.anime.camera.photo_character.utils.JSONResponse;

import java.io.IOException;
import java.util.Arrays;

public class stikcersFragment extends Fragment {
    View view;
    GridView hl_stickers;
    stickerItemsAdapter stickerAdapter;
    /**
     * Index from 0 to 8 selecting the asset folder; restored from the arguments in onCreate after
     * recreation.
     */
    int position;
    /**
     * Set in onAttach and used by init and the click listener, so both need the fragment to be
     * attached.
     */
    private EditActivity mInstance;

    /**
     * The framework recreates fragments through the no-argument constructor, so position is also
     * kept in the arguments, and onCreate reads it back from there.
     */
    public stikcersFragment(int position) {
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    public stikcersFragment() {
        // Required empty public constructor
    }

    /**
     * Only the array that matches this fragment's position is ever filled, by getStickersItems;
     * the other eight stay null.
     */
    String stickers_1[];
    String stickers_2[];
    String stickers_3[];
    String stickers_4[];
    String stickers_5[];
    String stickers_6[];
    String stickers_7[];
    String stickers_8[];
    String stickers_9[];


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reading the argument here restores the category when the framework rebuilds the
            // fragment with the empty constructor.
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_stickers, container, false);
        // An IOException from listing assets is only printed; the inflated view is still returned,
        // so the screen appears even if the listing failed.
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the hosting activity is not an EditActivity.
        mInstance = (EditActivity) getActivity();
    }

    private void init() throws IOException {
        hl_stickers = view.findViewById(R.id.hl_stickers);
        stickerAdapter = new stickerItemsAdapter(getActivity());

        getStickersItems(position);

        mInstance.viewPager.setVisibility(View.VISIBLE);

        hl_stickers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (stickerAdapter != null) {
                    mInstance.AddClipArt(JSONResponse.getDefaultClipArt("assets://" + stickerAdapter.getPath() + "/" + stickerAdapter.getList().get(position)));
                } else {
                    Toast.makeText(getActivity(), "Wait for stickers loading...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getStickersItems(int position) throws IOException {
        // Values outside 0 to 8 match no case, so no folder is listed and the adapter receives no
        // list.
        switch (position) {
            case 0:
                stickers_1 = getActivity().getAssets().list(getString(R.string.sticker_1));
                stickerAdapter.setpath(getString(R.string.sticker_1));
                stickerAdapter.addList(Arrays.asList(stickers_1));
                break;
            case 1:
                stickers_2 = getActivity().getAssets().list(getString(R.string.sticker_2));
                stickerAdapter.setpath(getString(R.string.sticker_2));
                stickerAdapter.addList(Arrays.asList(stickers_2));
                break;

            case 2:
                stickers_3 = getActivity().getAssets().list(getString(R.string.sticker_3));
                stickerAdapter.setpath(getString(R.string.sticker_3));
                stickerAdapter.addList(Arrays.asList(stickers_3));
                break;

            case 3:
                stickers_4 = getActivity().getAssets().list(getString(R.string.sticker_4));
                stickerAdapter.setpath(getString(R.string.sticker_4));
                stickerAdapter.addList(Arrays.asList(stickers_4));
                break;

            case 4:
                stickers_5 = getActivity().getAssets().list(getString(R.string.sticker_5));
                stickerAdapter.setpath(getString(R.string.sticker_5));
                stickerAdapter.addList(Arrays.asList(stickers_5));
                break;

            case 5:
                stickers_6 = getActivity().getAssets().list(getString(R.string.sticker_6));
                stickerAdapter.setpath(getString(R.string.sticker_6));
                stickerAdapter.addList(Arrays.asList(stickers_6));
                break;

            case 6:
                stickers_7 = getActivity().getAssets().list(getString(R.string.sticker_7));
                stickerAdapter.setpath(getString(R.string.sticker_7));
                stickerAdapter.addList(Arrays.asList(stickers_7));
                break;

            case 7:
                stickers_8 = getActivity().getAssets().list(getString(R.string.sticker_8));
                stickerAdapter.setpath(getString(R.string.sticker_8));
                stickerAdapter.addList(Arrays.asList(stickers_8));
                break;

            case 8:
                stickers_9 = getActivity().getAssets().list(getString(R.string.sticker_9));
                stickerAdapter.setpath(getString(R.string.sticker_9));
                stickerAdapter.addList(Arrays.asList(stickers_9));
                break;
        }
        // The adapter is attached only after its list and path are set, so the grid's first layout
        // already has the items.
        hl_stickers.setAdapter(stickerAdapter);
    }
}
