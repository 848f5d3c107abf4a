/*
 * Keeps two static point lists, points and confettiPoints, and hands out single random numbers and
 * positions. Each generate call empties its own list in place before appending the requested
 * count, so a Vector taken from a getter is the same object the next generate call refills.
 */
package com.raldevel.GreetingCardApplite.Utils;

import com.raldevel.GreetingCardApplite.surface.xPoint;

import java.util.Random;
import java.util.Vector;

public class RandomGenerator 
{
	private static Vector<xPoint> points = new Vector<xPoint>();
	private static Vector<xPoint> confettiPoints = new Vector<xPoint>();
	public static Random myRandom = new Random();
	public static Random rnx = new Random();
	public static Random rny = new Random();
	
	public static void generateNumber(int number , int width , int height)
	{
		emptyPoints();
	   
		for(int j = 0 ; j < number ; j++)
		{
			// nextInt(width) yields 0..width-1, so x falls in 1..width; a width or height of 0 or
			// less makes nextInt throw.
			int x = rnx.nextInt(width)+1;
			int y = rny.nextInt(height)+1;
			
			xPoint newPoint = new xPoint(x, y);
			points.addElement(newPoint);
		}
		
	}
	public static void generateConfettiNumber(int number , int width , int height)
	{
		emptyConfettiPoints();
	   
		for(int j = 0 ; j < number ; j++)
		{
			int x = rnx.nextInt(width)+1;
			int y = rny.nextInt(height)+1;
			
			xPoint newPoint = new xPoint(x, y);
			confettiPoints.addElement(newPoint);
		}
		
	}
	private static void emptyPoints()
	{
		points.removeAllElements();
	}
	private static void emptyConfettiPoints()
	{
		confettiPoints.removeAllElements();
	}
	public static Vector<xPoint> getPoints()
	{
		return points;
	}
	public static Vector<xPoint> getConfettiPoints()
	{
		return confettiPoints;
	}
	
	public static int getNumber(int seed)
	{
		return myRandom.nextInt(seed);
	}
	
	
	public static xPoint generatePos(xPoint boundPos)
	{
		
	    // Needs boundPos.x and boundPos.y above 20, else nextInt throws; with boundPos.x 100,
	    // nextInt(80) gives 0..79, so x lands in 1..80.
	    int x = rnx.nextInt(boundPos.x - 20)+1;
	    int y = rny.nextInt(boundPos.y - 20)+1;
	    
	  
	    xPoint newXpoint = new xPoint(x, y);
	    
	    return newXpoint;
	}
}
