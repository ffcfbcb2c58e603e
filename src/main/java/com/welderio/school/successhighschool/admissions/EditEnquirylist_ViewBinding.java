/*
 * Connects an EditEnquirylist screen to its layout. The constructor looks up each view by resource
 * id and stores it in the matching field of the target, and unbind clears those fields again. The
 * one-argument constructor searches the window's decor view, so it works only after the target's
 * content view has been set. Butter Knife's Utils.findRequiredView calls throw an exception naming
 * the field when an id is absent or the view is of another type, so every id listed here must
 * exist in the layout. After unbind the binding holds no target, and a second unbind throws.
 */
package com.welderio.school.successhighschool.admissions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditEnquirylist_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind; unbind relies on the null value to detect a repeated
   * call.
   */
  private EditEnquirylist target;

  @UiThread public EditEnquirylist_ViewBinding(EditEnquirylist target)
  {
    // Delegates with the decor view as the search root, which contains both the toolbar and the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public EditEnquirylist_ViewBinding(EditEnquirylist target, View view)
  {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(view, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    // Some fields take ids with different names: txtClass, txtName and txtType use the txtHeader
    // ids, and imgPic, imgLogo and imgLogoOuterRing use the imgHeader ids. Renaming one of these
    // layout ids therefore means editing the matching line here.
    target.txtClass = Utils.findRequiredViewAsType(view, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(view, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    // viewheader is fetched as a plain View, so a view of any type with that id is accepted.
    target.viewheader = Utils.findRequiredView(view, R.id.viewheader, "field 'viewheader'");
    target.layadmission = Utils.findRequiredViewAsType(view, R.id.layadmission, "field 'layadmission'", LinearLayout.class);
    target.layyear = Utils.findRequiredViewAsType(view, R.id.layyear, "field 'layyear'", LinearLayout.class);
    target.layparent = Utils.findRequiredViewAsType(view, R.id.layparent, "field 'layparent'", LinearLayout.class);
    target.laycountry = Utils.findRequiredViewAsType(view, R.id.laycountry, "field 'laycountry'", LinearLayout.class);
    target.laystate = Utils.findRequiredViewAsType(view, R.id.laystate, "field 'laystate'", LinearLayout.class);
    target.laydistrict = Utils.findRequiredViewAsType(view, R.id.laydistrict, "field 'laydistrict'", LinearLayout.class);
    target.laycity = Utils.findRequiredViewAsType(view, R.id.laycity, "field 'laycity'", LinearLayout.class);
    target.laygender = Utils.findRequiredViewAsType(view, R.id.laygender, "field 'laygender'", LinearLayout.class);
    target.txtfirstname = Utils.findRequiredViewAsType(view, R.id.txtfirstname, "field 'txtfirstname'", TextView.class);
    target.txtdob = Utils.findRequiredViewAsType(view, R.id.txtdob, "field 'txtdob'", TextView.class);
    target.txtparentname = Utils.findRequiredViewAsType(view, R.id.txtparentname, "field 'txtparentname'", TextView.class);
    target.txtcontactnumber = Utils.findRequiredViewAsType(view, R.id.txtcontactnumber, "field 'txtcontactnumber'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(view, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.txtadmissiomto = Utils.findRequiredViewAsType(view, R.id.txtadmissiomto, "field 'txtadmissiomto'", TextView.class);
    target.txtyear = Utils.findRequiredViewAsType(view, R.id.txtyear, "field 'txtyear'", TextView.class);
    target.txtparent = Utils.findRequiredViewAsType(view, R.id.txtparent, "field 'txtparent'", TextView.class);
    target.txtcountry = Utils.findRequiredViewAsType(view, R.id.txtcountry, "field 'txtcountry'", TextView.class);
    target.txtstate = Utils.findRequiredViewAsType(view, R.id.txtstate, "field 'txtstate'", TextView.class);
    target.txtdistrict = Utils.findRequiredViewAsType(view, R.id.txtdistrict, "field 'txtdistrict'", TextView.class);
    target.txtcity = Utils.findRequiredViewAsType(view, R.id.txtcity, "field 'txtcity'", TextView.class);
    target.txtgender = Utils.findRequiredViewAsType(view, R.id.txtgender, "field 'txtgender'", TextView.class);
    // button_save is bound as a TextView, so the element with this id must be a TextView or a
    // subclass of it such as Button.
    target.button_save = Utils.findRequiredViewAsType(view, R.id.button_save, "field 'button_save'", TextView.class);
    // These three are checked against CircleImageView from the hdodenhof library, so a plain
    // ImageView under these ids would fail the type check.
    target.imgPic = Utils.findRequiredViewAsType(view, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(view, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(view, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtoffline = Utils.findRequiredViewAsType(view, R.id.txtoffline, "field 'txtoffline'", TextView.class);
  }

  @Override
  @CallSuper public void unbind()
  {
    // The target is read into a local before this.target is cleared. The fields can then still be
    // nulled through the local, and a second call sees null and throws.
    EditEnquirylist target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each field drops the screen's references to the views; any later use of these fields
    // on the screen will find null.
    target.toolbar = null;
    target.txtMainSchoolName = null;
    target.txtClass = null;
    target.txtName = null;
    target.viewheader = null;
    target.layadmission = null;
    target.layyear = null;
    target.layparent = null;
    target.laycountry = null;
    target.laystate = null;
    target.laydistrict = null;
    target.laycity = null;
    target.laygender = null;
    target.txtfirstname = null;
    target.txtdob = null;
    target.txtparentname = null;
    target.txtcontactnumber = null;
    target.txtType = null;
    target.txtadmissiomto = null;
    target.txtyear = null;
    target.txtparent = null;
    target.txtcountry = null;
    target.txtstate = null;
    target.txtdistrict = null;
    target.txtcity = null;
    target.txtgender = null;
    target.button_save = null;
    target.imgPic = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtoffline = null;
  }
}
