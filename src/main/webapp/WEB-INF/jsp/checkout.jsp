<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>Checkout</title></head><body>
<h1>Bill <s:property value="bill.no"/></h1>
<s:iterator value="pictures" var="sn">
  <h3>Photo <s:property value="#sn"/></h3>
  <table border="1">
    <tr><th>Size</th><th>Copies</th><th>Unit price</th><th>Sum</th></tr>
    <s:iterator value="getSizeListByPicture('' + bill.id, '' + #sn)">
      <tr><td><s:property value="size.width"/>X<s:property value="size.height"/></td><td><s:property value="copies"/></td>
        <td><s:property value="eachprice"/></td><td><s:property value="sum"/></td></tr>
    </s:iterator>
  </table>
</s:iterator>
<p>Total price: <s:property value="bill.totalPrice"/></p>
<p>Pickup: <s:date name="pickupDate" format="yyyy-MM-dd HH:mm"/></p>
<form action="billConfirm.action" method="post">
  <input type="hidden" name="bill.id" value="<s:property value="bill.id"/>">
  <p>Shipping fee <input name="bill.sfee" value="0" required></p>
  <p>Name <input name="customer.name" value="<s:property value="bill.customer.name"/>"></p>
  <p>Cellphone <input name="customer.cellphone" value="<s:property value="bill.customer.cellphone"/>"></p>
  <p>Address <input name="customer.address" value="<s:property value="bill.customer.address"/>"></p>
  <button>Confirm the order</button>
</form>
</body></html>
