/*
 * Keeps a 100-slot cyclic schedule of arrow type codes, where 0 means a plain arrow.
 * setNormalArrows or the setArrows overloads fill the schedule, and each of them also rewinds the
 * cursor. nextArrow reads and advances, while currentArrow and getTarget only peek; getAP shares
 * one lazily created instance.
 */
package mytest;

public class ArrowPicker {
	private static ArrowPicker intance;
	
	private int[] arrows=new int[100];
	private int arrowIter=0;
	
	public static ArrowPicker getAP(){
		if(intance==null){
			intance=new ArrowPicker();
		}
		return intance;
	}
	
	public int nextArrow(){
		// After slot 99 the cursor becomes 100 and wraps to 0.
		int arrowType = arrows[arrowIter++];
		arrowIter= arrowIter >= 100 ? 0:arrowIter;
		return arrowType;
	}
	//当前箭是什么类型 不调用arrowIter++
	public int currentArrow(){
		int arrowType = arrows[arrowIter ];
		arrowIter= arrowIter >= 100 ? 0:arrowIter;
		return arrowType;
	}
	
	public int getIndex(){
		return arrowIter;
	}
	
	//取得相对当前位置偏移sign个的箭（超出末尾则从头开始）
	//例如：参数sign=1 那么是当前箭的下一个箭,参数sign=15 那么是当前箭的15个后面的箭
	public int getTarget(int sign){
		// The index wraps only once, so it is valid while arrowIter + sign lies in 0..199.
		int targetIndex =arrowIter+sign;
		if(targetIndex>=arrows.length){
			targetIndex-=arrows.length;
		}
		return arrows[targetIndex];
	}
	//设置普通箭矢
	public void setNormalArrows(){
		for(int i=0;i<100;i++){
			arrows[i]=0;
		}
		arrowIter=0;
	}
	//设置一个技能概率
	public void setArrows(int flag1,float key1){
		// Every step-th slot gets flag1: key1 20 gives step 5, so slots 4, 9, ..., 99 hold flag1,
		// twenty in all.
		float step=100f/key1;
		float j=0f;
		for(int i=0;i<100;i++){
			j++;
			if(j>=step){
				j-=step;
				arrows[i]=flag1;
			}else{
				arrows[i]=0;
			}
		}
		arrowIter=0;
	}
	//设置2个技能概率 
	//两种技能交替出现，某一技能次数用完后由另一技能补上
	public void setArrows(int flag1,float key1,int flag2,float key2){
		float step=100f/(key1+key2);
		float j=0;
		int perkey1=(int)key1;
		int perkey2=(int)key2;
		int sumkey=perkey1+perkey2;
		//约分两个技能的比例
		while(true){
			if((perkey1!=0||perkey2!=0)&&perkey1%2==0&&perkey2%2==0){
				perkey1/=2;
				perkey2/=2;
			}
			else{
				break;
			}
		}
		// Example: keys 10 and 20 reduce to 5 and 10, giving quotas of 10 and 20.
		int flagall1=(int)((1f*sumkey/(perkey1+perkey2))*perkey1);
		int flagall2=sumkey-flagall1;
		int flag1All=0;//实际技能1出了多少
		int flag2All=0;//实际技能2出了多少
		int flag=1;//计数，奇数取技能1，偶数取技能2
		for(int i=0;i<100;i++){
			j++;
			if(j>=step){
				j-=step;
				// flag is raised before the choice, so the first marked slot goes to flag2 and the
				// two then alternate.
				flag++;
				int tempflag= flag%2==1?flag1:flag2;
				if(flag1==tempflag){
					if(flag1All<flagall1){
						arrows[i]=flag1;
						flag1All++;
					}else{
						arrows[i]=flag2;
					}
				}else if(flag2==tempflag){
					if(flag2All<flagall2){
						arrows[i]=flag2;
						flag2All++;
					}else{
						arrows[i]=flag1;
					}
				};
			}else{
				arrows[i]=0;
			}
		}
		arrowIter=0;
	}
	
	public void check(){
		for(int i=0;i<arrows.length;i++){
			System.out.print(arrows[i]+"   ");
			if(i%10==0){
				System.out.println();
			}
			
		}
	}
}
