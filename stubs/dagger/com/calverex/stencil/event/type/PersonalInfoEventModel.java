// Stand-in for the vendor personal-info event: the user's profile changed.
package com.calverex.stencil.event.type;

public class PersonalInfoEventModel {
}
