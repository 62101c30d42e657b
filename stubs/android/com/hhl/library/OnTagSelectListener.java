// Stand-in for OnTagSelectListener of FlowTagLayout (com.hhl.library), which no registry serves:
// told the selected positions after each tag click.
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
