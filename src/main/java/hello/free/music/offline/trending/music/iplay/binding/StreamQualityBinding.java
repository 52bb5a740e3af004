/*
 * Exposes the smooth-option checkbox, description text and title text of holder_stream_quality as
 * typed fields. Instances are created through the inflate methods. These pass the layout id and a
 * binding component, default or supplied, to DataBindingUtil and cast the returned binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class StreamQualityBinding extends ViewDataBinding {

    public final AppCompatCheckBox smoothCheckBox;
    public final TextView descText;
    public final TextView titleText;

    /**
     * The checkbox arrives first, before the two text views; the subclass chooses which slot feeds
     * each one.
     */
    protected StreamQualityBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , AppCompatCheckBox smoothCheckBox, TextView descText, TextView titleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.smoothCheckBox = smoothCheckBox;
        this.descText = descText;
        this.titleText = titleText;
    }

    public static StreamQualityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is null if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StreamQualityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StreamQualityBinding) DataBindingUtil.inflate(inflater, R.layout.holder_stream_quality, root, attachToRoot, bindingComponent);
    }
}
