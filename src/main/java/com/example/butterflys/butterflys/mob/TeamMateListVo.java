/*
 * Holds the TeamMateVo team members as a list in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：队员
 */

public class TeamMateListVo extends BaseVo{
   public List<TeamMateVo> data;
}
