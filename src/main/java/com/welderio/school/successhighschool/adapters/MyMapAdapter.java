package com.welderio.school.successhighschool.adapters;

import android.content.Context;

import com.dranetec.lib.DraneTecMapAdapter;
import com.dranetec.lib.DraneTecMapFragment;
import com.welderio.school.successhighschool.R;

/**
 * Map adapter that sets the marker icon for DraneTec's map fragment.
 */
public class MyMapAdapter extends DraneTecMapAdapter
{
  /**
   * Adapter class for Dranetec Map <code>DraneTecMapFragment</code>
   *
   * @param context application context
   */
  public MyMapAdapter(Context context)
  {
    super(context);
  }

  /**
   * Customize the marker using the given resource Id according to action Id
   *
   * @param fragment map fragment
   * @param actionId action id
   * @return resource drawable id
   */
  @Override
  public int getHeroMarkerIconForActionID(DraneTecMapFragment fragment, String actionId) {
    return R.drawable.car;
  }
}
