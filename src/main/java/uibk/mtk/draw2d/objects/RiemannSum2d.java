/*
 * Builds a partition of an interval into sub-intervals and shows it as a row of rectangles with
 * draggable division points, placed along the x axis when axes is true and along the y axis
 * otherwise. Callers set the mode, intervals and count, then call create(), which fills points
 * (evenly or at random cuts) and builds the rectangles. Mouse input edits points in place:
 * left-drag moves an inner point, right-click near the baseline inserts one, and middle-click
 * removes one. prepaintcompute() rebuilds shapes from points before each paint, and draw()
 * outlines shapes and then paints the points.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.Clickable;
import uibk.mtk.lang.Dragable;
import uibk.mtk.lang.PrepaintComputable;
import uibk.mtk.math.Interval;
import uibk.mtk.util.IntervalIterator;

public class RiemannSum2d
extends Drawable2D implements PrepaintComputable,Dragable,Clickable{	

	private Color edgecolor=Color.BLACK;
	private Color linescolor=Color.BLACK;
	private Color pointcolor=Color.BLUE;
	private Color shapecolor=Color.BLACK;
	
	boolean axes;
	boolean random=false;
	int pointradius=3;
	
	double sum;
	
	Dragable dragged=null;
	
	Vector shapes=new Vector();
	
	Interval interval=new Interval(0,1);   //x-Intervall wenn achsen=true
	Interval intervalimag=new Interval(0,1); //y-Intervall wenn achsen=true
	
	Graph2D graph = new Graph2D();
	int numpointsgraph=400;
	
	Vector points=new Vector();
	
	int n=10;
	
	/**
	 * A division point that knows its neighbours, so a drag can keep the points strictly ordered.
	 * In horizontal mode it moves only in x, in vertical mode only in y.
	 */
	class IntervalPoint extends DragablePoint2D{
		IntervalPoint left=null;
		IntervalPoint right=null;
		public IntervalPoint(double x,double y) {
			super(x, y);
		}		
		public void drag(MouseEvent ev){
			if(axes){
				double t=scene2d.pixelToX(ev.getX());
				// A move that would reach or pass a neighbour is ignored rather than clamped. An
				// end point may not leave interval.
				if (left==null && t<interval.a) return;
				else if (right==null&& t> interval.b) return;
				else if (left!=null && t<=left.x) return;
				else if (right!=null&& t >=right.x) return;
				else this.x=t;
			}
			else{
				double t=scene2d.pixelToY(ev.getY());
				if (left==null && t<interval.a) return;
				else if (right==null&& t>interval.b) return;
				else if (left!=null && t<=left.y) return;
				else if (right!=null&& t >=right.y) return;
				else this.y=t;
			}
		}
	}

	public RiemannSum2d(){
		graph.setColor(Color.blue);
		setColor(shapecolor);
	}
	
	public boolean isDragEnabled(){
		return true;
	}
	/**
	 * Relinks every point to the points before and after it after creation, insertion or removal.
	 * The loop never sets the last point's right, so it is cleared afterwards in case that point
	 * had a right neighbour before a removal.
	 */
	private void leftandright(){

		int k=points.size();
		if(k==0)
			return;
		for(int i=0;i<k;i++){
			IntervalPoint p=(IntervalPoint) points.elementAt(i);
			if(i<k-1){
				p.right=(IntervalPoint) points.elementAt(i+1);
			}
			if(i>0){
				p.left=(IntervalPoint) points.elementAt(i-1);
			}
		}
		IntervalPoint p=(IntervalPoint) points.elementAt(k-1);
		p.right=null;
	}

	/**
	 * Inserts a point only strictly inside an existing gap. Values outside the ends or equal to a
	 * present point are ignored. With points 0, 0.5 and 1, x=0.7 is found at i=2 (left 0.5, p 1)
	 * and inserted at index 2. Expects points to be non-empty.
	 */
	private void addNewIntervallPointX(double x){
		double min=((IntervalPoint) points.elementAt(0)).getX();
		double max=((IntervalPoint) points.elementAt(points.size()-1)).getX();	
		if(x<min)return;
		if(x>max)return;
		
		ListIterator it=points.listIterator();
		IntervalPoint left=null;
		IntervalPoint p;
		int i=0;
		while(it.hasNext()){
			p=(IntervalPoint) it.next();
			if(left!=null){
				if(x>left.getX() && x<p.getX()){
					IntervalPoint newpoint=createpoint(x);
					points.add(i,newpoint);
					return;
				}
			}
			left=p;
			i++;
		}
	}
	private void addNewIntervallPointY(double y){
		double min=((IntervalPoint) points.elementAt(0)).getY();
		double max=((IntervalPoint) points.elementAt(points.size()-1)).getY();	
		if(y<min)return;
		if(y>max)return;
		
		ListIterator it=points.listIterator();
		IntervalPoint left=null;
		IntervalPoint p;
		int i=0;
		while(it.hasNext()){
			p=(IntervalPoint) it.next();
			if(left!=null){
				if(y>left.getY() && y<p.getY()){
					IntervalPoint newpoint=createpoint(y);
					points.add(i,newpoint);
					return;
				}
			}
			left=p;
			i++;
		}
	}
	/**
	 * Accepts clicks inside the rectangle interval × intervalimag, with the two intervals swapped
	 * between axes when axes is false.
	 */
	public boolean clickcontains(int x,int y){
		double xx=scene2d.pixelToX(x);
		double yy=scene2d.pixelToY(y);
		if(axes){
			if(xx<interval.a)return false;
			if(xx>interval.b)return false;
			if(yy<intervalimag.a)return false;
			if(yy>intervalimag.b)return false;
		}
		else{
			if(yy<interval.a)return false;
			if(yy>interval.b)return false;
			if(xx<intervalimag.a)return false;
			if(xx>intervalimag.b)return false;
		}
		
		return true;
	}
	public void click(MouseEvent ev){
		double x=scene2d.pixelToX(ev.getX());
		double y=scene2d.pixelToY(ev.getY());
		
		if(onlyRightButton(ev)){
			if(axes){
				// The click must fall within one thirtieth of the intervalimag length of
				// intervalimag.a, the baseline the points sit on (in y here, in x below). For a
				// length of 3, that is a band of plus or minus 0.1.
				if(y<intervalimag.a+intervalimag.getLength()/30.0 && y>intervalimag.a-intervalimag.getLength()/30.0){
					addNewIntervallPointX(x);
				}
			}
			else{
				if(x<intervalimag.a+intervalimag.getLength()/30.0 && x>intervalimag.a-intervalimag.getLength()/30.0){
					addNewIntervallPointY(y);
				}
			}
		}
		if(onlyMiddleButton(ev)){
			// At least two points are kept, so one sub-interval always remains. The first point
			// under the cursor is removed.
			if(points.size()<=2)return;
			ListIterator it=points.listIterator();
			IntervalPoint p;
			int i=0;
			while(it.hasNext()){
				p=(IntervalPoint) it.next();
				if(p.dragcontains(ev.getX(),ev.getY())){
					points.remove(i);
					break;
				}
			i++;	
			}
		}
		// Relinking runs after every click, even one that changed nothing.
		leftandright();
		panel.repaint();
	}
	/**
	 * The modifiers must equal the mask exactly, so holding Shift or Ctrl during the click makes
	 * these helpers return false.
	 */
	private boolean onlyLeftButton(MouseEvent ev){
		if(ev.getModifiers()==InputEvent.BUTTON1_MASK)return true;
		return false;
	}
	private boolean onlyRightButton(MouseEvent ev){
		if(ev.getModifiers()==InputEvent.BUTTON3_MASK)return true;
		return false;
	}
	private boolean onlyMiddleButton(MouseEvent ev){
		if(ev.getModifiers()==InputEvent.BUTTON2_MASK)return true;
		return false;
	}
	public boolean randomEnabled(){
		return random;
	}
	/**
	 * Returns n+1 limits from interval.a to interval.b. The first n/2 widths are random in
	 * [delta/2, 1.5·delta], and the rest share the remaining length in n/2+1 equal parts. For n=10
	 * on [0,1] with random widths summing to 0.5, each of the other five is 0.5/6 ≈ 0.083. The
	 * widths are then shuffled and added up from numbers[1]. The last limit is pinned to
	 * interval.b.
	 */
	private double[] rand(){
		//random
		int k=n+1;
		double xmin=interval.a;
		double xmax=interval.b;
		double delta=interval.getLength()/n;
		double minlength=delta/2.0;
		double maxlength=delta*1.5;
		
		Double[] numbers=new Double[n];
		double summe=0; double t;
		for(int i=0;i<n/2;i++){
			t=rand(minlength, maxlength);
			numbers[i]=new Double(t);
			summe+=t;
		}
		double dt=(interval.getLength()-summe)/(n/2+1);
		for(int i=n/2;i<n;i++){
			numbers[i]=new Double(dt);
		}
		// Shuffling the list view reorders the numbers array itself, because Arrays.asList is
		// backed by it.
		Collections.shuffle(Arrays.asList(numbers));
		double[] limits=new double[k];
		double pos=xmin;
		limits[0]=xmin;
		limits[k-1]=xmax;
		for(int i=1;i<k-1;i++){
			pos+=numbers[i].doubleValue();
			limits[i]=pos;
		}
		return limits;
	}
	
	private static double rand(double xmin,double xmax){
		return xmin+Math.random()*(xmax-xmin);
	}
	public void randomSubDivisions(boolean b){
		random=b;
	}
	/**
	 * dragged is set by dragcontains, which must succeed before this is called. The two end points
	 * never move, so the partition always spans the whole interval.
	 */
	public void drag(MouseEvent ev){
		if(!onlyLeftButton(ev))return;
		if(dragged==points.get(0))return;
		if(dragged==points.get(points.size()-1))return;
		dragged.drag(ev);
	}
	public boolean dragcontains(int xm,int ym){
		DragablePoint2D mathpoint;
		Iterator it=points.iterator();
		while(it.hasNext()){
			mathpoint=(DragablePoint2D)it.next();
			if(mathpoint.dragcontains(xm,ym)){
				dragged=mathpoint;
				return true;
			}
		}
		return false;
	}
	
	public void enabledrag(boolean enable){
	}
	public void setIntervalimag(Interval inter){
		intervalimag=(Interval)inter.clone();
	}
	public void setAxes(boolean is) {
		axes=is;
	}
	public void setInterval(Interval inter){
		interval=(Interval)inter.clone();
	}
	public void setNumberSubDivisions(int size){
		n=size;
	}
	/**
	 * Rebuilds points from scratch: n+1 points, either at random cuts or from IntervalIterator,
	 * which is asked for n+1 values. With the default n=10 this gives 11 points and 10
	 * sub-intervals.
	 */
	private void createIntervalPointsX(){
		points.clear();
		if(random){
			double[] limits=rand();
			for(int i=0;i<limits.length;i++){
				IntervalPoint p=createpoint(limits[i]);
				points.add(p);
			}
		}
		else{
			IntervalIterator it=new IntervalIterator(interval,n+1);
			while(it.hasNext()){
				IntervalPoint p=createpoint(it.nextdouble());
				points.add(p);
			}
		}
		leftandright();
	}
	private void createIntervalPointsY(){
		points.clear();
		if(random){
			double[] limits=rand();
			for(int i=0;i<limits.length;i++){
				IntervalPoint p=createpoint(limits[i]);
				points.add(p);
			}
		}
		else{
			IntervalIterator it=new IntervalIterator(interval,n+1);
			while(it.hasNext()){
				IntervalPoint p=createpoint(it.nextdouble());
				points.add(p);
			}
		}
		leftandright();
	}
	/**
	 * Places the point on the baseline intervalimag.a, in y for horizontal mode and in x for
	 * vertical mode.
	 */
	IntervalPoint createpoint(double x){
		IntervalPoint p;
		if(axes){
			p=new IntervalPoint(x,intervalimag.a);
		}else{
			p=new IntervalPoint(intervalimag.a,x);
		}
		p.setColor(pointcolor);
		p.setRadius(pointradius);
		p.setMathPanel2D(panel);
		return p;
	}
	public void prepaintcompute()throws Exception {
			computeshapes();
	}
	/**
	 * Makes one pixel-space rectangle for each adjacent pair of points. Each runs from the
	 * baseline intervalimag.a to intervalimag.b, so n+1 points give n rectangles. The shapes must
	 * be recomputed whenever points or the scene mapping change.
	 */
	private void computeshapes(){
		shapes.clear();
		lines.clear();

		// Only one of these baselines is used, depending on axes.
		int yPix0=scene2d.yToPixel(intervalimag.a);
		int xPix0=scene2d.xToPixel(intervalimag.a);
		IntervalPoint left=null;
		IntervalPoint right=null;
		Iterator it=points.iterator();
		while(it.hasNext()){
			IntervalPoint p=(IntervalPoint) it.next();
			right=p;
			
			if(left!=null){
				if(axes){
					double xl=left.getX();
					double xr=right.getX();
					int xPixLeft=scene2d.xToPixel(xl);
					int xPixRight=scene2d.xToPixel(xr);
					
					int yPixTop=scene2d.yToPixel(intervalimag.b);
					
					MyPolygon poly = new MyPolygon(); 
					poly.addPoint(xPixLeft,yPix0);
					poly.addPoint(xPixLeft,yPixTop);
					poly.addPoint(xPixRight,yPixTop);
					poly.addPoint(xPixRight,yPix0);
	        
					shapes.add(poly);
				}
				else{
					//Hier muessen x,y vertauscht werden
					double xl=left.getY();
					double xr=right.getY();
					int xPixLeft=scene2d.yToPixel(xl);
					int xPixRight=scene2d.yToPixel(xr);
					int xPixTop=scene2d.xToPixel(intervalimag.b);
					
					MyPolygon poly = new MyPolygon(); 
					poly.addPoint(xPix0,xPixLeft);
					poly.addPoint(xPixTop,xPixLeft);
					poly.addPoint(xPixTop,xPixRight);
					poly.addPoint(xPix0,xPixRight);
					shapes.add(poly);
				}
			}
			left=right;
		}
	}
	Vector lines=new Vector();
	/**
	 * Shapes are outlined only, and points are painted last so they stay on top.
	 */
	public void draw(BufferedImage framebuffer,Graphics2D g2){
		MyPolygon shape;
		Iterator it=shapes.iterator();
		while(it.hasNext()){
			shape=(MyPolygon) it.next();
			g2.setColor(edgecolor);
			g2.draw(shape);
		}
		
		Line2D.Double l;
		it=lines.iterator();
		g2.setColor(linescolor);
		while(it.hasNext()){
			l=(Line2D.Double)it.next();
				g2.draw(l);
		}
		
		DragablePoint2D mathpoint;
		it=points.iterator();
		while(it.hasNext()){
			mathpoint=(DragablePoint2D) it.next();
			mathpoint.draw(framebuffer,g2);
		}
	}
	/**
	 * Requires axes, interval, intervalimag and n to be set beforehand, since both the points and
	 * the rectangles are derived from them.
	 */
	public void create()throws Exception{
		
		if(axes){
			createIntervalPointsX();
		}	
		else{
			createIntervalPointsY();
		}
		computeshapes();
	}
	public int getNumberSubDivisions(){
		return n;
	}
	public Interval getInterval(){
		return(Interval)interval.clone();
	}
	/**
	 * Returns one Punkt2D for each point, in partition order.
	 */
	public Punkt2D[] getPoints(){
		Punkt2D[] point=new Punkt2D[points.size()];
		for(int i=0;i<point.length;i++){
			IntervalPoint p=(IntervalPoint) points.elementAt(i);
			point[i]=p.getPunkt2D();
		}
		return point;
	}
	class MyPolygon extends Polygon {
		Color fillcolor; 
	} 
	boolean negative_samecolor=true;
	public void enableSameColor(boolean b){
		negative_samecolor=b;
	}
	public boolean isEnabledSameColor(){
		return negative_samecolor;
	}
}
