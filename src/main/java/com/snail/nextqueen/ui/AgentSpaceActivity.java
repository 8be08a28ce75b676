/*
 * Shows one agent's space. createIntent packs the agent's name and id as extras, and onCreate
 * titles the screen with the name. When an id is present, it places an AgentSpaceFragment for it
 * and records trace info for that agent.
 */
package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.trace.TraceStack;
import com.snail.nextqueen.ui.fragment.AgentSpaceFragment;
import com.snail.nextqueen.ui.helper.ToastHelper;

public class AgentSpaceActivity extends BaseActivity {


    public static Intent createIntent(Context context, String name, int id) {
        Intent i = new Intent(context, AgentSpaceActivity.class);
        i.putExtra("name", name);
        i.putExtra("id", id);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_space_layout);
        setTitleAndNavBack(getString(R.string.agent_space_title, getIntent().getStringExtra("name")));

        // -1 marks a missing id, so an explicit id of -1 is treated the same; then only a toast is
        // shown and the activity stays open with no fragment.
        int id = getIntent().getIntExtra("id", -1);
        if (id != -1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, AgentSpaceFragment.newInstanceWithId(id)).commit();
            TraceStack.setTraceInfo(this, UserType.USER_AGENT, id);
        } else {
            ToastHelper.show(R.string.toast_get_agent_failed);
        }
    }
}
