package com.eldevex.albertheijn.network;

import java.util.HashMap;

/**
 *	A HashMAp representing the mapping of pathparams in the urlpath onto there values
 *	for instance:  'nl': 'album', '1': 'amsterdam', example paramtes for: /api/{1}/{nl}/getAlbums
  */
public class ConnectionTaskActionParameters extends HashMap<String, String>{
	private static final long serialVersionUID = 4588960335372513059L;
}
