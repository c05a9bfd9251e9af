/*
 * Shows the editor's current bitmap in a crop view and writes the chosen crop rectangle back to a
 * shared view model. The view model is fetched in the scope of the fragment whose tag arrives in
 * the arguments, so both screens see one instance. Done posts the rectangle and Cancel does not;
 * both close through closeFragment, which makes the editor container visible before popping the
 * back stack.
 */
package ir.belmevik.smartphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bmobile.order.R;

import editorhost.KpiResponseCallback;

import ir.belmevik.smartphotoeditor.cropper.CropImageView;

import app.photoeditor.ui.EditorBackCallback;
import app.photoeditor.ui.EditorViewModel;

public class CropFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    public CropImageView cropView;
    public EditorViewModel viewModel;
    public String parentTag;
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.spe_fragment_crop,container,false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without arguments parentTag stays null.
        if(getArguments()!=null){
            parentTag=getArguments().getString("mParentTag");
        }
        Fragment parentFragment=getParentFragmentManager().findFragmentByTag(parentTag);
        // When no fragment has that tag, the view model is scoped to this fragment alone and so is
        // not shared with an editor.
        if(parentFragment==null) parentFragment=this;
        ViewModelProvider viewModelProviders =new ViewModelProvider(parentFragment);
        viewModel=viewModelProviders.get(EditorViewModel.class);
        cropView=view.findViewById(R.id.spe_cropView);
        AppCompatButton doneButton=view.findViewById(R.id.spe_btnDone);
        AppCompatButton cancelButton=view.findViewById(R.id.spe_btnCancel);
        Rect rect=viewModel.cropRect.getValue();
        Bitmap bitmap=viewModel.outputBitmap.getValue();
        // A saved rectangle is applied only when there is a bitmap to crop.
        if(bitmap!=null){
            cropView.setImageBitmap(bitmap);
            if(rect!=null){
                cropView.setCropRect(rect);
            }
        }
        cancelButton.setOnClickListener(v -> closeFragment());
        doneButton.setOnClickListener(v -> {
            Rect cropRect=cropView.getCurrentCroppingRect();
            // postValue delivers on the main thread later, so observers get the rectangle after
            // this fragment has begun closing.
            viewModel.cropRect.postValue(cropRect);
            closeFragment();
        });
        if(getActivity()!=null){
            // Registered against the view lifecycle, so the callback is removed when this view is
            // destroyed.
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),new EditorBackCallback(this));
        }
    }


    /**
     * The container is made visible only when the tagged parent is a PhotoEditorFragment whose
     * holder is set; the pop then removes the top entry of the parent manager's back stack.
     */
    public final void closeFragment(){
        Fragment parentFragment=getParentFragmentManager().findFragmentByTag(parentTag);
        if(parentFragment instanceof PhotoEditorFragment){
            PhotoEditorFragment.Holder photoEditorHolder =((PhotoEditorFragment) parentFragment).listener;
            if(photoEditorHolder !=null){
                ((KpiResponseCallback) photoEditorHolder).activity.editorContainer.setVisibility(View.VISIBLE);
            }
        }
        FragmentManager manager = getParentFragmentManager();
        manager.popBackStack();

    }


}
