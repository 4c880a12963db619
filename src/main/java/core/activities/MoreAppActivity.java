/*
 * Reads the subclass's Component once and shows its banner. It then parses the JSON into two lists
 * read by position: names for the rows and package ids for the store link. A parse error is logged
 * and ends parsing; entries read before it stay listed. Tapping a row hands the id at that
 * position to StoreLink.
 */
package core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import core.utils.Debug;
import my.core.R;

/**
 * Lists the apps of the Component's JSON ([{"name": ..., "id": package}, ...]); a tap opens the
 * app's store page. The banner image opens the Component's Intent.
 */
public abstract class MoreAppActivity extends AppCompatActivity {

    public static class Component {
        final String json;
        final int imageRes;
        final Intent intent;

        public Component(String json, int imageRes, Intent intent) {
            this.json = json;
            this.imageRes = imageRes;
            this.intent = intent;
        }
    }

    protected abstract Component setupComponent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_more_app);
        Component component = setupComponent();
        ((ImageView) findViewById(R.id.core_banner_image)).setImageResource(component.imageRes);
        // The Component's Intent is started as given, with no flags added.
        findViewById(R.id.core_banner).setOnClickListener(v -> startActivity(component.intent));

        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray apps = new JSONArray(component.json);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                names.add(app.getString("name"));
                ids.add(app.getString("id"));
            }
        } catch (JSONException e) {
            Debug.elog("MoreAppActivity", e.getMessage());
        }
        ListView list = findViewById(R.id.core_list);
        // The platform's one-line row layout shows each name as plain text.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> StoreLink.open(this, ids.get(position)));
    }
}
