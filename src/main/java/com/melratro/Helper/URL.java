/*
 * Base addresses for web-service calls and image paths, as reassignable statics.
 */
package com.melratro.Helper;

public class URL {

	public  static  String ip="portal.example/site/webservices";     
	public  static  String ip_images="portal.example/site/";     

}
