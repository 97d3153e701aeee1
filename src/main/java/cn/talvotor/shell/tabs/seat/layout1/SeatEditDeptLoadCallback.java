/*
 * Handles the department list reply for SeatLayout1EditFragment. On status "1" it parses
 * resultMap.deptList into UCGroup objects and refills allGroups with them. It then rebuilds
 * deptIds from the selected groups that match a loaded group on both DEPT_NAME and DEPT_ID. The
 * right arrow is shown when the list is non-empty; when the list is missing or empty, the arrow is
 * hidden and groupText shows null_of_dept. Every exit shows groupListLayout when inAgent is set
 * and hides it otherwise. An expired session calls loadDeptList() again.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.UCGroup;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SeatEditDeptLoadCallback implements AppsHttpDelegate {
    final SeatLayout1EditFragment fragment;

    SeatEditDeptLoadCallback(SeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String tag) {
        this.fragment.onCancelLoadingDialog();
        // On error only the layout visibility changes; groupText, the arrow, allGroups and deptIds
        // are left untouched.
        if (this.fragment.inAgent) {
            this.fragment.groupListLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.groupListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String tag) {
        this.fragment.loadDeptList();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String tag, String result) {
        this.fragment.onCancelLoadingDialog();
        if (!TextUtils.isEmpty(result)) {
            JSONObject json;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
            if (json != null) {
                try {
                    if (json.getString("status").equals("1")) {
                        // getString returns an array value as its JSON text, which JSONArray then
                        // parses back. A missing resultMap or deptList throws into the catch.
                        String deptList = json.getJSONObject("resultMap").getString("deptList");
                        if (!TextUtils.isEmpty(deptList)) {
                            JSONArray deptArray = new JSONArray(deptList);
                            // An empty array gets the same null_of_dept handling as a missing or
                            // empty string.
                            if (deptArray != null && deptArray.length() > 0) {
                                ArrayList loadedGroups = new ArrayList();
                                for (int i = 0; i < deptArray.length(); i++) {
                                    loadedGroups.add(UCGroup.createFromJSON(deptArray.getJSONObject(i)));
                                }
                                if (loadedGroups.size() > 0) {
                                    // allGroups is cleared and refilled in place, so any code
                                    // holding the same list object sees the new groups.
                                    this.fragment.allGroups.clear();
                                    this.fragment.allGroups.addAll(loadedGroups);
                                }
                                // Rebuild the dept ids from the selected groups that are still in the loaded list
                                matchSelection: {
                                    // There are three cases. With no selection, deptIds is left as
                                    // it was. With one selection, deptIds becomes that group's id
                                    // if a match is found and is unchanged otherwise. With several
                                    // selections, the matched ids are joined with ";".
                                    if (this.fragment.selectedGroups.size() > 0) {
                                        if (this.fragment.selectedGroups.size() != 1) {
                                            StringBuffer idBuilder = new StringBuffer();
                                            // For example, the selected ids are 3, 7 and 9, and
                                            // only 3 and 9 are loaded. The loop appends "3;",
                                            // skips 7, then appends "9" with no separator, giving
                                            // "3;9".
                                            selectedLoop: for (int i = 0; i < this.fragment.selectedGroups.size(); i++) {
                                                // The last selected index appends its id without the
                                                // trailing ";". When that last group has no match,
                                                // the string keeps the ";" left by the previous id,
                                                // for example "3;7;".
                                                if (i == this.fragment.selectedGroups.size() - 1) {
                                                    if (this.fragment.allGroups.size() > 0) {
                                                        Iterator iterator = this.fragment.allGroups.iterator();
                                                        UCGroup group;
                                                        do {
                                                            if (!iterator.hasNext()) {
                                                                // This selected group matched no loaded group, so
                                                                // nothing is appended and the outer loop moves to
                                                                // the next index.
                                                                continue selectedLoop;
                                                            }
                                                            group = (UCGroup) iterator.next();
                                                        } while (!group.getDEPT_NAME()
                                                                .equals(((UCGroup) this.fragment.selectedGroups.get(i)).getDEPT_NAME())
                                                                || !group.getDEPT_ID()
                                                                .equals(((UCGroup) this.fragment.selectedGroups.get(i)).getDEPT_ID()));
                                                        // Control reaches here only after the do-while has
                                                        // stopped on a loaded group equal in both name and
                                                        // id.
                                                        idBuilder.append(group.getDEPT_ID());
                                                    }
                                                } else if (this.fragment.allGroups.size() > 0) {
                                                    Iterator iterator = this.fragment.allGroups.iterator();
                                                    UCGroup group;
                                                    do {
                                                        if (!iterator.hasNext()) {
                                                            // When no loaded group matches, this selection is
                                                            // skipped rather than ending the whole rebuild.
                                                            continue selectedLoop;
                                                        }
                                                        group = (UCGroup) iterator.next();
                                                    } while (!group.getDEPT_NAME()
                                                            .equals(((UCGroup) this.fragment.selectedGroups.get(i)).getDEPT_NAME())
                                                            || !group.getDEPT_ID()
                                                            .equals(((UCGroup) this.fragment.selectedGroups.get(i)).getDEPT_ID()));
                                                    idBuilder.append(group.getDEPT_ID()).append(";");
                                                }
                                            }
                                            // deptIds is always overwritten in the multi-select
                                            // case, so if nothing matched it becomes an empty
                                            // string.
                                            this.fragment.deptIds = idBuilder.toString();
                                        } else if (this.fragment.allGroups.size() > 0) {
                                            Iterator iterator = this.fragment.allGroups.iterator();
                                            UCGroup group;
                                            do {
                                                if (!iterator.hasNext()) {
                                                    // With one selection and no match, the labelled
                                                    // block is left and deptIds keeps its earlier value.
                                                    break matchSelection;
                                                }
                                                group = (UCGroup) iterator.next();
                                            } while (!group.getDEPT_NAME().equals(((UCGroup) this.fragment.selectedGroups.get(0)).getDEPT_NAME())
                                                    || !group.getDEPT_ID().equals(((UCGroup) this.fragment.selectedGroups.get(0)).getDEPT_ID()));
                                            this.fragment.deptIds = group.getDEPT_ID();
                                        }
                                    }
                                }
                                // The arrow shows whenever the array had entries, even if no
                                // selected group matched.
                                this.fragment.rightArrow.setVisibility(View.VISIBLE);
                            } else {
                                this.fragment.groupText.setText(this.fragment.getString(R.string.null_of_dept));
                                this.fragment.rightArrow.setVisibility(View.GONE);
                            }
                        } else {
                            this.fragment.groupText.setText(this.fragment.getString(R.string.null_of_dept));
                            this.fragment.rightArrow.setVisibility(View.GONE);
                        }
                        if (this.fragment.inAgent) {
                            this.fragment.groupListLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        this.fragment.groupListLayout.setVisibility(View.GONE);
                        return;
                    }
                    // A status other than "1" skips all list handling and only sets the layout
                    // visibility.
                    if (this.fragment.inAgent) {
                        this.fragment.groupListLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    this.fragment.groupListLayout.setVisibility(View.GONE);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is the fallback for an empty body, bad JSON, or a JSON error raised anywhere above.
        if (this.fragment.inAgent) {
            this.fragment.groupListLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.groupListLayout.setVisibility(View.GONE);
        }
    }
}
